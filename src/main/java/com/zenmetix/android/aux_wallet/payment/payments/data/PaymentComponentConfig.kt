package com.zenmetix.android.aux_wallet.payment.payments.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the payments screen is opened from the checkout (passed on as it is). */
@Parcelize
class PaymentComponentConfig : Parcelable
