package com.zenmetix.android.controller.mylowes

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProvider(
    private val thisFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        val factory: HasDefaultViewModelProviderFactory?
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner
        } else {
            factory = null
        }

        val defaultFactory: ViewModelProvider.Factory?
        if (factory != null) {
            defaultFactory = factory.defaultViewModelProviderFactory
        } else {
            defaultFactory = null
        }

        // Prefers the owner's default factory; if the owner does not provide one, the fragment's
        // own default factory is used.
        return if (defaultFactory != null) defaultFactory else thisFragment.defaultViewModelProviderFactory
    }
}
