package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/** The alternate pickup person's field a text-change event comes from. */
enum class AlterNamePickUpInfoInputType { FIRST_NAME, LAST_NAME, USER_EMAIL, USER_PHONE }
