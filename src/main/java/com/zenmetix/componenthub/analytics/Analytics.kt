package com.zenmetix.componenthub.analytics

/** Analytics a component or action carries: the link it reports and the values sent with it. */
data class Analytics(
    val linkUrl: String? = null,
    val analyticsMap: Map<String, String>? = null,
    val gaugeEvent: String? = null,
    val gaugeAction: String? = null,
)
