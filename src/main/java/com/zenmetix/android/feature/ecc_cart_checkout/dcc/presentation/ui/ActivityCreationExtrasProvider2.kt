package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * Caller extras take priority, falling back to the activity defaults when the producer is
     * absent or yields null.
     */
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
