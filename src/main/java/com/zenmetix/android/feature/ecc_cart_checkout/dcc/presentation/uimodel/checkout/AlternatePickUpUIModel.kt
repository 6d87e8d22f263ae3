package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/** The alternate pickup person as the checkout shows them: name, email and phone, and the edit action. */
data class AlternatePickUpUIModel(val fullName: String, val personInfo: String, val onEditContactInfoClick: () -> Unit)
