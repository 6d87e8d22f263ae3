package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.aux_wallet.data.uimodel.pro.GetAuthBuyersModel

/**
 * Receives authorized buyers results; they are not used on the checkout screen.
 */
internal object GetAuthBuyersHandler : (GetAuthBuyersModel) -> Unit {
    /**
     * The result is accepted and ignored, so this handler never changes any checkout state.
     */
    override fun invoke(inputModel: GetAuthBuyersModel) {}
}
