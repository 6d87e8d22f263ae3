package com.zenmetix.android.core.domain.usecase

/**
 * A developer-analytics event: what happened, of which kind, where, the detail and a code.
 */
data class DevlyticsEvent(
    val eventName: String?,
    val eventType: String?,
    val source: String?,
    val message: String?,
    val code: String?
)
