package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.response

import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccCartItem
import com.squareup.moshi.JsonClass

/**
 * Defaults apply only when a key is absent; an explicit null for sflCount or sflItems fails
 * parsing.
 */
@JsonClass(generateAdapter = true)
class DCCSFLResponse(
    val cartId: String? = null,
    val sflCount: Int = 0,
    val sflItems: List<EccCartItem> = emptyList()
)
