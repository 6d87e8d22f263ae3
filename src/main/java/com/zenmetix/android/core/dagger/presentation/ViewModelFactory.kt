/*
 * Looks view models up in a class-to-provider map that the dependency graph assembles, and returns
 * what the matching provider gives.
 */
package com.zenmetix.android.core.dagger.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Builds the app's view models from the component's providers, keyed by class.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match wins. Otherwise the first entry, in map order, whose key is a
        // subclass of the requested class is used. If nothing matches, an IllegalArgumentException
        // is thrown.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown view model class $modelClass")
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
