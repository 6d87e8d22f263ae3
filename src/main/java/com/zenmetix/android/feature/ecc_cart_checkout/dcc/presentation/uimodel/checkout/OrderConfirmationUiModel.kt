package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

import android.os.Bundle
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.orderconfirmation.OrderConfirmationDetailsData

/**
 * Bundle does not override equals, so two instances compare equal only when they hold the same
 * Bundle object.
 */
data class OrderConfirmationUiModel (
    val orderConfirmationDetailsData: OrderConfirmationDetailsData,
    val orderConfirmationDetail : Bundle,
)
