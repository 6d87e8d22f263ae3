package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.BaseBottomSheetUIModel

/**
 * Sets the sheet state directly instead of calling serveBottomSheetContent.
 */
internal class PartialPayAction(private val viewModel: CheckoutViewModel) : (BaseBottomSheetUIModel) -> Unit {
    override fun invoke(bottomSheetContent: BaseBottomSheetUIModel) {
        viewModel.bottomSheetState.value = bottomSheetContent
    }
}
