package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

import java.math.BigDecimal

/**
 * Only paymentTitle is required. The amounts default to BigDecimal.ZERO but accept null, so
 * readers must handle both null and zero.
 */
data class GiftCardUiModel(
    val paymentTitle: String,
    val paymentSubTitle: String? = null,
    val isGiftCardApplied: Boolean = false,
    val availableGiftCardAmount: BigDecimal? = BigDecimal.ZERO,
    val appliedGiftCardAmount: BigDecimal? = BigDecimal.ZERO,
    val giftCardId:String? = null,
    val giftCardNumber:String? = null,
    val isGiftCardAvailable:Boolean = false,
    val giftCardSubtitle:String? = null,
    val giftCardTitle:String? = null,
    val paymentId :String? = null,
    val savedCard:Boolean = false,
)
