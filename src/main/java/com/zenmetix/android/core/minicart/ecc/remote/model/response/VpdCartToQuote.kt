package com.zenmetix.android.core.minicart.ecc.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Keep stops shrinking from renaming this class that Moshi's generated adapter maps.
 * noticeEligibleCheckList, estimatedTotalVspSavings and estimatedTotalVspSavingsPercentage have no
 * defaults, so JSON lacking them fails to parse; other missing fields take their defaults.
 */
@Keep
@JsonClass(generateAdapter = true)
data class VpdCartToQuote(
    val isCartToQuoteEnabled: Boolean? = false,
    val quoteExpiry: Int? = 0,
    val purchaseLimit: String? = "",
    val isPurchaseLimitExceeded: Boolean? = false,
    val isCartMsbopuis: Boolean? = false,
    val hasPcrItems: Boolean? = false,
    val hasBxgyItems: Boolean? = false,
    val noticeEligibility: NoticeEligibility? = null,
    val noticeEligibleCheckList: Set<String>,
    val isCategoryRestrictionEnabled: Boolean? = false,
    val categoryRestrictionItems: List<String>? = emptyList(),
    val hasInstaDeliveryItem: Boolean? = false,
    val hasConfigItem: Boolean? = false,
    val hasMarketPlaceItem: Boolean? = false,
    val estimatedTotalVspSavings: String?,
    val estimatedTotalVspSavingsPercentage: String?
)
