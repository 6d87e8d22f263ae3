package com.zenmetix.android.analytics

import javax.inject.Inject

/**
 * Injectable type that adds no members to AnalyticsManager.
 */
class InboxAnalytics @Inject constructor(): AnalyticsManager()
