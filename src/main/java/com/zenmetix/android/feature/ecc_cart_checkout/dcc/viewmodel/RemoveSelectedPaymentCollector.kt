package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.aux_wallet.payment.payments.otheroptions.OtherOptionsToPay
import com.zenmetix.android.core.presentation.ResponseState
import kotlinx.coroutines.flow.FlowCollector

class RemoveSelectedPaymentCollector(
    private val viewModel: CheckoutViewModel,
    private val payment: OtherOptionsToPay) : FlowCollector<ResponseState<CheckoutData>> {
    /**
     * Every emitted state, loading or error included, updates the checkout data first and then
     * selects the chosen other payment option again.
     */
    override suspend fun emit(value: ResponseState<CheckoutData>) {
        viewModel.handleCheckoutDataResponse(responseState = value)
        viewModel.selectOtherPaymentOption(selectedOtherPaymentOption = payment)
    }
}
