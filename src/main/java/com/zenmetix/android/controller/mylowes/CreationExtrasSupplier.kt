package com.zenmetix.android.controller.mylowes

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasSupplier(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var extras: CreationExtras?
        if (extrasProducer != null) {
            // A non-null result from the producer is used as is; null falls back to the owner.
            extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }

        val owner: ViewModelStoreOwner = ownerDelegate.value
        val factory: HasDefaultViewModelProviderFactory?
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner
        } else {
            factory = null
        }

        if (factory != null) {
            extras = factory.defaultViewModelCreationExtras
        } else {
            // Owners that offer no default extras get CreationExtras.Empty, so a value is always
            // returned.
            extras = CreationExtras.Empty
        }

        return extras
    }
}
