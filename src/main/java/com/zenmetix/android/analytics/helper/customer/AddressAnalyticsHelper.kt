package com.zenmetix.android.analytics.helper.customer

import javax.inject.Inject

/**
 * Gauge analytics of the account screen; the account view model holds one and tracks nothing
 * through it yet.
 */
class AddressAnalyticsHelper @Inject constructor()
