package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

/** The pickup option ("IN_STORE" or "CURBSIDE") chosen for the cart items of itemIds. */
data class EccUpdateFulfillmentCheckoutRequest(val fulfillmentFlag: String?, val itemIds: List<String>?)
