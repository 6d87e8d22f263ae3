package com.zenmetix.android.controller.mylowes

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading the lazy owner resolves it on first call; later calls reuse that owner.
        return ownerDelegate.value.viewModelStore
    }
}
