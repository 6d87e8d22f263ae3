/*
 * Adapts a ViewModelStateFactory to the saved-state factory API. The base class prepares a
 * SavedStateHandle for each request, and this class passes it on to the wrapped factory.
 */
package com.zenmetix.android.core.dagger.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A view model factory over a [ViewModelStateFactory]: the view model's handle holds the owner's
 * saved state, seeded with [defaultArgs].
 */
class GenericViewModelStateFactory<T : ViewModel>(
    private val factory: ViewModelStateFactory<T>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * key and modelClass are not consulted. Whatever the wrapped factory builds is returned as the
     * requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM =
        factory.create(handle) as VM
}
