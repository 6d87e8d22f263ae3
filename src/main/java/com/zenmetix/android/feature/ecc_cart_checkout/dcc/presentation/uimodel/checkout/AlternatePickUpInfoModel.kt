package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * Text fields default to empty strings but still accept null, and null is not equal to "" in the
 * generated equals.
 */
data class AlternatePickUpInfoModel(
    val firstName: String? = "",
    val lastName: String? = "",
    val email: String? = "",
    val phone: String? = "",
    val showFirstNameError: Boolean = false,
    val showLastNameError: Boolean = false,
    val showEmailError: Boolean = false,
    val showPhoneError: Boolean = false,
    val enableSave: Boolean = false
)
