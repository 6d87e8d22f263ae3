package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EccUpdatePCRFulfillmentRequest(
    val fulfillment: String = "",
    val fulfillmentOption: String? = null,
    val mixSTHSelected: Boolean = true
)
