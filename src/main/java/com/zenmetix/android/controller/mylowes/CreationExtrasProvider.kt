package com.zenmetix.android.controller.mylowes

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var extras: CreationExtras?
        if (extrasProducer != null) {
            // A caller-supplied producer wins only if it returns non-null; a null result falls
            // through to the owner's defaults.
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
            // An owner without default extras gets CreationExtras.Empty, so this never returns
            // null.
            extras = CreationExtras.Empty
        }

        return extras
    }
}
