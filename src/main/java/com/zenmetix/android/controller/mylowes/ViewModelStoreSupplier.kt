package com.zenmetix.android.controller.mylowes

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreSupplier(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the lazy owner once, then reuses it each time the store is asked
        // for.
        return ownerDelegate.value.viewModelStore
    }
}
