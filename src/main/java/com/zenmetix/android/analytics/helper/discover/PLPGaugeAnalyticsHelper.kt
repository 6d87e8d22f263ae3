package com.zenmetix.android.analytics.helper.discover

import javax.inject.Inject

/** The product-list pages' analytics helper that every activity holds (BaseActivity). */
class PLPGaugeAnalyticsHelper @Inject constructor()
