package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.core.presentation.ResponseState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector for [applySelectedCreditCardOrLca]: passes each ResponseState to the view model's handler.
 */
internal class ApplyCardResponseCollector(private val viewModel: CheckoutViewModel) : FlowCollector<ResponseState<CheckoutData>> {
    /**
     * Called once per emitted state, so loading, success and failure states all reach the same
     * handler in order.
     */
    override suspend fun emit(value: ResponseState<CheckoutData>) {
        viewModel.handleCheckoutDataResponse(value)
    }
}
