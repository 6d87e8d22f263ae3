package com.zenmetix.android.analytics.helper

import javax.inject.Inject

/**
 * Gauge analytics of the account screen; the account view model holds one and tracks nothing
 * through it yet.
 */
class AccountGaugeAnalyticsHelper @Inject constructor()
