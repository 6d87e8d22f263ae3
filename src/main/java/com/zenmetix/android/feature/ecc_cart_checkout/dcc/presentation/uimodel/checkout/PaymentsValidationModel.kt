package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.SelectedCreditCardData

/**
 * Snapshot of which payment choices are selected or valid. Every field must be passed in, since
 * none has a default, and the id fields may be null.
 */
data class PaymentsValidationModel(
    val selectedCreditCardId: String?,
    val selectedLCAAccountId: String?,
    val isPaypalValid: Boolean,
    val isLowesPayValid: Boolean,
    val isProgressiveValid: Boolean,
    val selectedCreditCard: SelectedCreditCardData?,
    val paymentId: String?,
    val isGiftCardAvailable: Boolean,
    val isGiftCardApplied: Boolean
)
