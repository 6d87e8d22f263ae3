package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * The names are nullable, while address and navigationClick must always be given.
 */
data class OrderAddressUiModel (
    val firstName: String?,
    val lastName: String?,
    val address: AddressComposeInfo,
    val navigationClick: ()-> Unit,
)
