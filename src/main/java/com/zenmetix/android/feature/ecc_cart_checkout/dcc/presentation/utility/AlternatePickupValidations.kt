package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.utility

import android.telephony.PhoneNumberUtils

import com.zenmetix.android.core.utils.FormatUtility

// An empty number is accepted; null is rejected; anything else must be a valid US phone number.
fun isValidPhoneNumber(phoneNumber: String?): Boolean {
    return if (!phoneNumber.isNullOrEmpty()) {
        // The number is formatted in US style before validation, so the check sees the formatted
        // text, not the raw input.
        val formattedPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, "US")
        FormatUtility.isValidUSPhoneNumber(formattedPhoneNumber)
    } else phoneNumber != null && phoneNumber.isEmpty()
}
