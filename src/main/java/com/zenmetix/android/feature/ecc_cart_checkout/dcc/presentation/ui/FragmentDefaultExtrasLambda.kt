package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies [CreationExtras] from the given producer when it yields some, otherwise the lazily
 * resolved owner's default extras, otherwise [CreationExtras.Empty].
 */
internal class FragmentDefaultExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            // A producer may still yield null; that falls through to the owner's defaults instead
            // of returning nothing.
            val extras: CreationExtras? = producer()
            if (extras != null) return extras
        }
        // Reading the lazy owner only here keeps it unresolved whenever the producer already
        // supplied extras.
        val resolved = owner.value
        // Owners without a default factory get empty extras rather than an error.
        return (resolved as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
