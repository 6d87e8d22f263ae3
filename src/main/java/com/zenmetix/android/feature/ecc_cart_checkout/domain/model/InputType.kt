package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/** The contact-info field an edit event comes from. */
enum class InputType { USER_EMAIL, USER_PHONE }
