package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * Billing details for checkout; each nullable field can be absent independently, and a null click
 * handler leaves the row with no navigation action.
 */
data class BillingAddressUIModel(
    val contactInfo: String?,
    val addressInfo: String?,
    val onNavigationClick: (() -> Unit)?,
    val isThirdPartyPayment : Boolean = false,
)
