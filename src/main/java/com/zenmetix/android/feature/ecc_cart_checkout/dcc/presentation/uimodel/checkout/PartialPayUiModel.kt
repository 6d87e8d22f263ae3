package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

import java.math.BigDecimal

/** Paying part of the order with gift cards: whether it is on, and the amount still due. */
data class PartialPayUiModel(val isPartialPayEnabled: Boolean, val amountDue: BigDecimal)
