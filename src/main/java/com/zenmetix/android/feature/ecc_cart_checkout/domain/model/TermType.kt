package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/** The terms link a contact-info edit event opens. */
enum class TermType { SMS_TERM, PRIVACY_POLICY }
