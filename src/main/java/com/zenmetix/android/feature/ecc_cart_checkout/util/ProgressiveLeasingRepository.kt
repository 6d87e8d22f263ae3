package com.zenmetix.android.feature.ecc_cart_checkout.util

import javax.inject.Inject
import javax.inject.Singleton

/** The lease-to-own payments of the checkout (a plain stand-in that takes no payment), which the checkout view model holds. */
@Singleton
class ProgressiveLeasingRepository @Inject constructor()
