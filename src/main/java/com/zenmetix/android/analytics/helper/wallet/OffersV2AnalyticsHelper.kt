package com.zenmetix.android.analytics.helper.wallet

/**
 * Holds no members, so nothing here is reached by callers yet.
 */
object OffersV2AnalyticsHelper {

}
