package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/** The user's verification settings the card check needs: one-time password on, and the MFA token. */
data class SecurityConfigModel(val isOtpEnabled: Boolean?, val mfaToken: String?)
