package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

/** A gift card to apply to a checkout, by its number. */
data class DCCAttachGiftCardRequestV2(val cardNumber: String)
