package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.response

import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccViewCartResponse
import com.squareup.moshi.JsonClass

/**
 * Both parts are nullable, so either may be absent in the JSON without failing.
 */
@JsonClass(generateAdapter = true)
class CartSFLResponse(
    val cart: EccViewCartResponse?,
    val sfl: DCCSFLResponse?
)
