package com.zenmetix.android.analytics.helper.wallet

import javax.inject.Inject

/** The wallet offers' analytics, handed to the loyalty dashboard's view model. */
class OfferGaugeAnalyticsHelper @Inject constructor()
