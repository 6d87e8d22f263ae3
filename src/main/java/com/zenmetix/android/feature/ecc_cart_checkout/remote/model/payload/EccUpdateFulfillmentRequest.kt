package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * Defaults apply only to keys absent from the JSON; an explicit null fulfillment is still
 * rejected.
 */
@JsonClass(generateAdapter = true)
@Keep
data class EccUpdateFulfillmentRequest(
    val fulfillment: String = "",
    val fulfillmentOption: String? = null,
    val mixSTHSelected: Boolean? = null
) {
    companion object {
        private const val TAG = "EccUpdateFulfillmentRequest"
    }
}
