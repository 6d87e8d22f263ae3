package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.aux_wallet.lowesmoney.bottomsheet.data.SelectedLowesMoneyModel

internal class LowesMoneySelectedHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<SelectedLowesMoneyModel?, Unit> {

    override fun invoke(selectedLowesMoney: SelectedLowesMoneyModel?) {
        // Null means nothing was chosen, so the applied amount is left unchanged.
        selectedLowesMoney?.let(fragment.checkoutViewModel::applyMyLowesMoney)
    }
}
