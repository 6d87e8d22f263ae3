package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_loyalty.remote.LoyaltyRemoteConfig

/**
 * Only sets the disclaimer flag. The cast throws if the loyalty config is of another type.
 */
internal class MyLowesMoneyDisclaimerAction(private val viewModel: CheckoutViewModel) : () -> Unit {
    override fun invoke() {
        (viewModel.ctrl.loyaltyConfig as LoyaltyRemoteConfig).preferences.editor
            .putBoolean("MLM_DISCLAIMER_VISIBILITY", true).apply()
    }
}
