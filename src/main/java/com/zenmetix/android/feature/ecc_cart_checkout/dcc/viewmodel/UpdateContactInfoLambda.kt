package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.UpdateContactInfo

internal class UpdateContactInfoLambda(
    private val viewModel: CheckoutViewModel,
    private val orderId: String,
    private val contactInfo: UpdateContactInfo
) {
    /**
     * The loader is set before the update and cleared after it. If the update throws, the clear is
     * skipped and the exception goes to the coroutine's handler.
     */
    suspend operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value?.copy(loadingType = CheckoutLoadingType.BOTTOM_BAR)
        viewModel.checkoutRepository.dataSource.updateContactInfo(orderId, contactInfo)
        viewModel.uiState.value = viewModel.uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
    }
}
