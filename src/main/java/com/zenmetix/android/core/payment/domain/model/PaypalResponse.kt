package com.zenmetix.android.core.payment.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** PayPal's approval of a payment, as the PayPal screen hands it back: its token and the payer. */
@Parcelize
data class PaypalResponse(val token: String?, val payerId: String?) : Parcelable
