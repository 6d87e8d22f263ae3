package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.LowesCardOptionsUIModel

/**
 * Serves the fixed card options sheet and needs no checkout data.
 */
internal class LowesCardOptionsAction(private val viewModel: CheckoutViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.serveBottomSheetContent(
            LowesCardOptionsUIModel
        )
    }
}
