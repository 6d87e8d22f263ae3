package com.zenmetix.android.controller.mylowes

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Calls the producer on every invoke with no caching, like ViewModelStoreOwnerProvider.
        return ownerProducer.invoke()
    }
}
