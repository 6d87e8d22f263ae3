package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.OrderSummaryInfoUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.OrderSummaryBottomSheetUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getAppliedGiftCards
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getOrderSummaryItems
import java.math.BigDecimal

/**
 * Builds the order summary sheet from the checkout data held by this action, and derives it again
 * on every call.
 */
internal class OrderSummaryAction(
    private val viewModel: CheckoutViewModel,
    private val checkoutData: CheckoutData
) : () -> Unit {

    override fun invoke() {
        invokeCheckoutAction()
    }

    private fun invokeCheckoutAction() {
        val data = checkoutData
        // Only applied cards with a non-null, nonzero amount get a row. Numbering follows this
        // filtered order, so "Gift Card 1" is the first card kept.
        val orderSummaryGiftCardUiModels = checkoutData.getAppliedGiftCards().filter {
            it.isGiftCardApplied && it.appliedGiftCardAmount != null && it.appliedGiftCardAmount != BigDecimal.ZERO
        }
        val appliedGiftCardRowItems = orderSummaryGiftCardUiModels.mapIndexed { index, giftCard ->
            "Gift Card ${index + 1}" to "-${giftCard.appliedGiftCardAmount?.let { FormatUtility.formatCurrency(it) } ?: ""}"
        }
        // The gift card total is read back from the formatted row amounts
        val totalAppliedGiftCardAmount = appliedGiftCardRowItems.sumOf { giftCard ->
            giftCard.second.replace(Regex("[^\\d.]"), "").toBigDecimalOrNull() ?: BigDecimal.ZERO
        }

        data.also {
            // The total is the grand total minus the applied gift cards, e.g. 100.00 - 25.00 =
            // 75.00. Without a cart summary, each cost shows an empty string and fees are null.
            val orderSummaryInfoUIModel = OrderSummaryInfoUIModel(
                numberOfItems = it.itemCount ?: 0,
                subTotalCost = it.cartSummary?.subTotal?.let { orderTotal -> FormatUtility.formatCurrency(orderTotal) }
                    ?: "",
                taxes = it.cartSummary?.totalTax?.let { totalTax -> FormatUtility.formatCurrency(totalTax) }
                    ?: "",
                totalOrderCost = it.cartSummary?.grandTotal?.subtract(totalAppliedGiftCardAmount)
                    ?.let { totalCost -> FormatUtility.formatCurrency(totalCost) }
                    ?: "",
                orderFees = it.cartSummary?.fees?.map { fee ->
                    (fee.description ?: "") to (fee.amount?.let { amt -> FormatUtility.formatCurrency(amt) }
                        ?: "")
                },
                emptyList(),
                appliedGiftCards = appliedGiftCardRowItems,
                orderItems = getOrderSummaryItems(it.cartItems)
            )
            viewModel.serveBottomSheetContent(
                OrderSummaryBottomSheetUIModel(
                    orderSummaryInfoUIModel
                )
            )
        }
    }
}
