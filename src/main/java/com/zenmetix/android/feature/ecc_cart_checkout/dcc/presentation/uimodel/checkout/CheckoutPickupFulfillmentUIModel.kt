package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * Pickup fulfillment group; store, pickup and curbside fields default to null or false when not
 * supplied.
 */
data class CheckoutPickupFulfillmentUIModel(
    val fulfillmentDate: String?,
    val itemImages: List<ItemImage>,
    val fulfillmentHeaderValue: Int,
    val pickupNumber: String? = null,
    val storeName: String? = null,
    val storeAddress: String? = null,
    val showCurbToggle: Boolean = false,
    val curbSwitchState: Boolean = false,
    val curbSwitchEvent: (() -> Unit)? = null,
    val fulfillmentStatus: String? = null,
)
