package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import kotlinx.coroutines.flow.catch

internal suspend fun CheckoutViewModel.processLowesPayReview(guestCartId: String) {
    // Without a selected payment nothing is requested. Flow errors become UPDATE_ERROR instead of
    // propagating.
    selectedPaymentId.value?.let {
        checkoutRepository.reviewCheckoutData(guestCartId, it)
            .catch { setCheckoutError(CheckoutExceptions.UPDATE_ERROR) }
            .collect { state -> handleCheckoutDataResponse(state) }
    }
}
