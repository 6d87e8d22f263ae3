/*
 * One instance keeps the most recent approval response for the whole app. approved overwrites it,
 * and only this class can set it.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.util

import com.zenmetix.android.core.payment.domain.model.PaypalResponse
import javax.inject.Inject
import javax.inject.Singleton

/** The PayPal payments of the checkout (PayPal itself is a plain stand-in that takes no payment): the last approval. */
@Singleton
class PaypalManager @Inject constructor() {

    var lastApproval: PaypalResponse? = null
        private set

    fun approved(response: PaypalResponse) {
        lastApproval = response
    }
}
