package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.OrderSummarySavingsUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.OrderSummarySavingsBottomSheetUIModel

internal class OrderSavingsAction(
    private val viewModel: CheckoutViewModel,
    private val checkoutData: CheckoutData
) : () -> Unit {

    override fun invoke() {
        invokeCheckoutAction()
    }

    /**
     * The amount is the cart summary's formatted total saving, or an empty string when either is
     * missing. The savings summary is passed through unformatted.
     */
    private fun invokeCheckoutAction() {
        val data = checkoutData
        data.also {
            val totalSavingsSummary = it.totalSavingSummary
            val savingsAmountProduct = it.cartSummary?.totalSaving?.let { totalSavings -> FormatUtility.formatCurrency(totalSavings) } ?: ""
            val orderSummarySavingsUIModel = OrderSummarySavingsUIModel(
                savings = totalSavingsSummary,
                amount = savingsAmountProduct
            )
            viewModel.serveBottomSheetContent(OrderSummarySavingsBottomSheetUIModel(orderSummarySavingsUIModel))
        }
    }
}
