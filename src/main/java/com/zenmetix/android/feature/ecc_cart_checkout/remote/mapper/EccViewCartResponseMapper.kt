package com.zenmetix.android.feature.ecc_cart_checkout.remote.mapper

/** The cart view's mapping constants. */
object EccViewCartResponseMapper {
    /** The fulfillment id of an option the app does not know (no method is made of it). */
    const val DEFAULT_FULFILLMENT_ID = -1
}
