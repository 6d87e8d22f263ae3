package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model

/** A line of the order summary: the product's image, brand and description, the quantity and the price. */
data class OrderSummaryItemInfo(
    val imageUrl: String,
    val brand: String,
    val description: String,
    val quantity: Int,
    val price: String,
)
