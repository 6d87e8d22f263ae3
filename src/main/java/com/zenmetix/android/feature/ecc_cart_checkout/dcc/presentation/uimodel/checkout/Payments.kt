package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

import com.zenmetix.android.feature.ecc_cart_checkout.util.PaymentOptions
import java.math.BigDecimal

/**
 * One payment method as shown in checkout. Only paymentTitle has no default, and it is an Int
 * rather than text. Amounts are BigDecimal for amount but String for gift card and MLM balances,
 * so those are passed through as given, not computed. cvvLength defaults to 0 yet stays nullable,
 * so null and 0 are both possible.
 */
data class Payments(
    val isPrimary: Boolean = false,
    val paymentTitle: Int,
    val paymentSubTitle: String? = null,
    val paymentDescription: Int? = null,
    val paymentSubDescription: String? = null,
    val paymentType: String? = null,
    val lcaAccountId: String? = null,
    val isGiftCardApplied: Boolean = false,
    val availableGiftCardAmount: String? = null,
    val appliedGiftCardAmount: String? = null,
    val cardId: String? = null,
    val amount: BigDecimal = BigDecimal.ZERO,
    val cardType: String? = null,
    val cardSubType: String? = null,
    val displayType: String? = null,
    val transactionType: String? = null,
    val cardToken: String? = null,
    val expirationMonth: Int? = null,
    val expirationYear: Int? = null,
    val accountType: String? = null,
    val giftCardId: String? = null,
    val giftCardNumber: String? = null,
    val isGiftCardAvailable: Boolean = false,
    val isGiftCardEligible: Boolean = false,
    val giftCardSubtitle: String? = null,
    val giftCardTitle: String? = null,
    val cvvCheck: Boolean = false,
    val isMLRCC: Boolean = false,
    val isLowesPay: Boolean = false,
    val cvv: String? = null,
    val buyerId: String? = null,
    val icon: Int = 0,
    val associateBillingAddressId: String? = null,
    val paymentId: String? = null,
    val paymentOptions: PaymentOptions? = null,
    val cvvLength: Int? = 0,
    val availableMLMAmount: String? = null,
    val appliedMLMAmount: String? = null
)
