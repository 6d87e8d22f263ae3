package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.core.presentation.ResponseState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands every emitted checkout state, whatever its kind, straight to the view model's handler.
 */
internal class CheckoutResponseCollector(
    private val viewModel: CheckoutViewModel
) : FlowCollector<ResponseState<CheckoutData>> {

    override suspend fun emit(value: ResponseState<CheckoutData>) {
        viewModel.handleCheckoutDataResponse(value)
    }
}
