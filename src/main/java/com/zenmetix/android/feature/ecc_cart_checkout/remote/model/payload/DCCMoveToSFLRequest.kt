package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

import com.squareup.moshi.JsonClass

/**
 * Both fields are required, so the generated adapter fails on JSON that omits or nulls either one.
 */
@JsonClass(generateAdapter = true)
class DCCMoveToSFLRequest(
    val cartId: String,
    val cartItemIds: List<String>,
)
