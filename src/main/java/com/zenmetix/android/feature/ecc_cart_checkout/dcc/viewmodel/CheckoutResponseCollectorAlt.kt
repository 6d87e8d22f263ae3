package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.core.presentation.ResponseState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same routing as CheckoutResponseCollector: each emission goes straight to the view model's
 * handler.
 */
private class CheckoutResponseCollectorAlt(
    private val viewModel: CheckoutViewModel
) : FlowCollector<ResponseState<CheckoutData>> {

    override suspend fun emit(value: ResponseState<CheckoutData>) {
        viewModel.handleCheckoutDataResponse(value)
    }
}
