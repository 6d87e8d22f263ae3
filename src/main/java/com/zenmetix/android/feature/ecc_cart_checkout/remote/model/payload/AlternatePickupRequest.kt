package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

/** The alternate pickup person the sheet saves: name, email and the phone's digits. */
data class AlternatePickupRequest(val firstName: String?, val lastName: String?, val email: String?, val phone: String?)
