package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    /**
     * Unchecked cast: a producer returning a non-owner throws ClassCastException.
     */
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
