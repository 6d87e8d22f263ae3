package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/** The card chosen to pay with, as the payment checks hold it. */
class SelectedCreditCardData
