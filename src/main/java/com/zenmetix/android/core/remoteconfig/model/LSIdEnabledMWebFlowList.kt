package com.zenmetix.android.core.remoteconfig.model

import com.squareup.moshi.JsonClass

/**
 * Every flag defaults to false, so a missing key or an empty JSON object leaves that flow
 * disabled.
 */
@JsonClass(generateAdapter = true)
data class LSIdEnabledMWebFlowList(
    val enableMWebFlowWithLSIDForAll: Boolean = false,
    val enableLSID: Boolean = false,
    val account: Boolean = false,
    val loyalty: Boolean = false,
    val wallet: Boolean = false,
    val postPurchase: Boolean = false,
    val purchase: Boolean = false,
    val pdp: Boolean = false,
    val plp: Boolean = false,
    val engage: Boolean = false,
    val quotes: Boolean = false,
    val partsFinder: Boolean = false
)
