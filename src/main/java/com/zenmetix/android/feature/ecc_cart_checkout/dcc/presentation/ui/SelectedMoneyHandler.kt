package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.aux_wallet.lowesmoney.bottomsheet.data.SelectedLowesMoneyModel

/**
 * Applies the selected money balance to the checkout when one was chosen.
 */
class SelectedMoneyHandler(private val fragment: CheckoutComposeFragment) : (SelectedLowesMoneyModel?) -> Unit {
    override fun invoke(selectedMoney: SelectedLowesMoneyModel?) {
        // A null selection is ignored, leaving any money already applied unchanged.
        selectedMoney?.let {
            fragment.checkoutViewModel.applySelectedMoney(moneyInfo = it)
        }
    }


}
