package com.zenmetix.android.feature.ecc_cart_checkout.analytics

import javax.inject.Inject

/** The cart's developer analytics, which the checkout view model holds (the checkout reports none of its own yet). */
class CartDevlyticsHelper @Inject constructor()
