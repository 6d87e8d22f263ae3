package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * The lambda fields take part in equals, so recreating them makes otherwise equal copies unequal.
 */
data class ContactInfoUIModel(
    val contactInfo: ContactInfo,
    val onSMSInfoLinkClick:() -> Unit,
    val onPrivacyStatementClick:() -> Unit,
    val editContactInfo:() -> Unit,
)
