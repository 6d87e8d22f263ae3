package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.BaseBottomSheetUIModel

class ServeBottomSheetContentAction(
    private val viewModel: CheckoutViewModel,
    private val content: BaseBottomSheetUIModel) {
    /**
     * Suspends until the bottom-sheet flow accepts the content, which depends on how that flow
     * buffers.
     */
    suspend fun invoke() {
        viewModel.bottomSheetContent.emit(content)
    }
}
