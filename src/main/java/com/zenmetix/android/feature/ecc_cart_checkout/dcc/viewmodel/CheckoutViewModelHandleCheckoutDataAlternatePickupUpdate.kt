package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.AddAlternatePickUpUIModel

/**
 * The sheet reports the selected person through alternatePickupInfo.
 */
internal fun CheckoutViewModel.handleCheckoutDataAlternatePickupUpdate() {
    serveBottomSheetContent(
        AddAlternatePickUpUIModel(
            addAlternatePickUpPersonUIModel = alternatePickupInfo
        )
    )
}
