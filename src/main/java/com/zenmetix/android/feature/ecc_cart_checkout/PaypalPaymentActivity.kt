/*
 * Runs its whole flow in onCreate: read the launch flag, set the result if asked, then finish.
 */
package com.zenmetix.android.feature.ecc_cart_checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.payment.domain.model.PaypalResponse
import java.util.UUID

/**
 * Stand-in for PayPal's payment screen (the payment processor can't be had here): it takes no payment and shows
 * nothing. Started with "Launch Paypal", it approves at once: RESULT_OK with a PaypalResponse of a new token and the
 * signed-in user's email as the payer; started without it, it closes with RESULT_CANCELED.
 */
class PaypalPaymentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as false, which leaves the activity's default RESULT_CANCELED.
        if (intent.getBooleanExtra("Launch Paypal", false)) {
            // Each launch gets a fresh random token; the email is read from
            // UserManager.currentUser at that moment.
            val approval = PaypalResponse(UUID.randomUUID().toString(), UserManager.currentUser.emailAddress)
            // The caller must read the result under the same "paypalResponse" key.
            setResult(RESULT_OK, Intent().putExtra("paypalResponse", approval))
        }
        // Finish runs on both paths, so the caller always gets a result.
        finish()
    }
}
