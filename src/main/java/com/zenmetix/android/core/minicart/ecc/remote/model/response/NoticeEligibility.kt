package com.zenmetix.android.core.minicart.ecc.remote.model.response

import androidx.annotation.Keep

/** Which notices the cart's conversion to a quote is eligible for, as the cart answers them (VpdCartToQuote). */
@Keep
data class NoticeEligibility(
    val isEligible: Boolean? = false,
    val notices: List<String>? = emptyList()
)
