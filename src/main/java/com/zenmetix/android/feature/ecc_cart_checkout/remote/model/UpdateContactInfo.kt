package com.zenmetix.android.feature.ecc_cart_checkout.remote.model

/** The checkout's contact as the contact sheet saves it: the email and the phone's digits. */
data class UpdateContactInfo(val email: String?, val phone: String?)
