package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.common

/** The checkout's order summary: the total and item count, savings, a trade-in credit, and what tapping each row does. */
data class OrderSummaryReimagineUIModel(
    val orderTotal: String,
    val itemCount: Int,
    val savingsAmount: String,
    val isRetrieveSavingsEligible: Boolean,
    val tradeInAmount: String? = null,
    val onOrderTotalClick: (() -> Unit)? = null,
    val onTradeInClick: (() -> Unit)? = null,
    val onRetrieveSavingsClick: (() -> Unit)? = null,
)
