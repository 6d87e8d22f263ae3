package com.zenmetix.android.feature.search.plp.analytics

/**
 * Holds the PLP analytics scenario together with its analytics data.
 */
internal class PlpAnalyticsModel(
    val plpAnalyticsScenario: PlpAnalyticsScenario,
    val searchTerm: String? = null,
    val imageId: String? = null,
    val searchResultCount: Int,
    val commerceIdList: List<String>,
    val hasCollectionImpression: Boolean = false,
    val breadcrumbList: List<String>? = null
)
