package com.zenmetix.android.aux_wallet.payment.payments.otheroptions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenmetix.android.aux_wallet.R

/** all the other options available */
enum class OtherOptionsToPay(
    /** the id of this payment option */
    val otherOptionPayId: String,
    @DrawableRes val payIcon: Int,
    @StringRes val payTitle: Int
) {
    /**
     * otherOptionPayId is the string value that identifies each option. Renaming an entry keeps
     * this id, but changing the id string changes what the option is matched against.
     */
    PAYPAL(
        otherOptionPayId = "paypal", payIcon = R.drawable.ic_paypal,
        payTitle = R.string.aux_paypal
    ),
    BUY_NOW_PAY_LATER(
        otherOptionPayId = "buy-now-pay-later", payIcon = R.drawable.ic_buy_now_pay_later,
        payTitle = R.string.aux_buy_now_pay_later
    ),
    LEASE_TO_OWN(
        otherOptionPayId = "lease-to-own", payIcon = R.drawable.ic_lease_to_own,
        payTitle = R.string.aux_lease_to_own
    )
}
