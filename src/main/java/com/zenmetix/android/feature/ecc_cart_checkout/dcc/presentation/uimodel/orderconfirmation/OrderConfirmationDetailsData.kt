package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.orderconfirmation

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.OrderSummaryItemInfo

/** What the order confirmation shows of the order placed: its lines and its total. */
data class OrderConfirmationDetailsData(val items: List<OrderSummaryItemInfo>, val total: String)
