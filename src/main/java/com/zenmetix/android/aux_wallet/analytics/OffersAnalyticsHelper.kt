package com.zenmetix.android.aux_wallet.analytics

import javax.inject.Inject

/**
 * Has no state or members, so injecting it only gives a plain instance.
 */
class OffersAnalyticsHelper @Inject constructor() {

  companion object
}
