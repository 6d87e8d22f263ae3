/*
 * Wires a card form and a list of other payment options, and both paths end the activity with
 * RESULT_OK. The Save button validates the input locally, then collects the repository's
 * apply-card flow and finishes on its first Success. An option row finishes at once and puts that
 * option's id in an extra. Of the extras that launch() puts, onCreate reads back only the cart id.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenmetix.android.aux_wallet.payment.payments.otheroptions.OtherOptionsToPay
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.repository.DigitalCheckoutRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Adds a card to the checkout of a cart: its number, expiry (MM/YY) and security code, applied to
 * the cart by the checkout service; the activity closes with RESULT_OK once the card is applied.
 * Below the card, the other ways to pay (PayPal, buy now pay later, lease to own): one chosen closes
 * it with RESULT_OK and the option's id.
 */
class AddPaymentActivity : AppCompatActivity(), Injectable {

    @Inject
    lateinit var checkoutRepository: DigitalCheckoutRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_payment)
        // A missing cart id does not stop the screen from opening; the check happens only on Save,
        // which then shows the invalid message.
        val cartId = intent.getStringExtra(EXTRA_CART_ID)
        val number = findViewById<EditText>(R.id.add_payment_number)!!
        val expiry = findViewById<EditText>(R.id.add_payment_expiry)!!
        val cvv = findViewById<EditText>(R.id.add_payment_cvv)!!
        val error = findViewById<TextView>(R.id.add_payment_error)!!
        findViewById<Button>(R.id.add_payment_save)!!.setOnClickListener {
            // Keeps digits only, so "4111 1111-1111 1111" becomes 16 digits and passes the 13..19
            // length check below.
            val digits = number.text.filter { it.isDigit() }.toString()
            // The whole trimmed expiry must be two digits, a slash, then two digits: "07/29" gives
            // the groups ["07/29", "07", "29"], while "7/29" or "07/2029" gives null.
            val expiryDigits = Regex("(\\d{2})/(\\d{2})").matchEntire(expiry.text.trim())?.groupValues
            if (cartId == null || digits.length !in 13..19 || expiryDigits == null) {
                error.setText(R.string.add_payment_invalid)
                return@setOnClickListener
            }
            lifecycleScope.launch {
                // The arguments, in order, are two nulls, the last four digits, the full number,
                // the security code (null when left empty, and not checked here), the year as 2000
                // + YY, and the month. So "07/29" yields year 2029 and month 7. A thrown error
                // shows the failure text and leaves the screen open.
                checkoutRepository.applyCreditCard(
                    cartId, null, null, digits.takeLast(4), digits, cvv.text.toString().ifEmpty { null },
                    2000 + expiryDigits[2].toInt(), expiryDigits[1].toInt()
                ).catch { error.setText(R.string.add_payment_failed) }
                    .collect {
                        // Only a Success emission closes the screen; any other emission is
                        // ignored, and the user can tap Save again.
                        if (it is Success) {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
            }
        }
        // The payments flow's other options: the one chosen goes back to the checkout, which pays with it instead of a card.
        val otherOptions = findViewById<LinearLayout>(R.id.add_payment_other_options)!!
        // Adds one text row per enum entry, in declaration order, with the option's icon at the
        // start edge.
        OtherOptionsToPay.entries.forEach { option ->
            otherOptions.addView(TextView(this).apply {
                setText(option.payTitle)
                setCompoundDrawablesRelativeWithIntrinsicBounds(option.payIcon, 0, 0, 0)
                setOnClickListener {
                    // Unlike a card result, this result carries data, so the caller can tell a
                    // chosen option from an added card by whether this extra is present.
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_OTHER_OPTION, option.otherOptionPayId))
                    finish()
                }
            })
        }
    }

    companion object {
        /**
         * This must stay the key that launch() writes the cart id under, because onCreate reads
         * the id back with this same constant.
         */
        const val EXTRA_CART_ID = "cartOrderId"

        /** The answer's extra: the id of the other payment option chosen. */
        const val EXTRA_OTHER_OPTION = "otherOptionPayId"

        /** The intent that adds a card to the cart's checkout (the flow, card and text block the payment set-up was opened with go along). */
        fun launch(
            context: Context?, flow: String?, cartId: String?, isEdit: Boolean, card: String?, textBlockId: String?, fromCheckout: Boolean,
        ): Intent = Intent(context, AddPaymentActivity::class.java)
            .putExtra("flow", flow)
            .putExtra(EXTRA_CART_ID, cartId)
            .putExtra("isEdit", isEdit)
            .putExtra("card", card)
            .putExtra("textBlockId", textBlockId)
            .putExtra("fromCheckout", fromCheckout)
    }
}
