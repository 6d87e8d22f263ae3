package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.aux_wallet.data.uimodel.commerce.SelectedCreditCardUiModel

/**
 * Receives the selected credit card; the checkout screen does not act on it.
 */
internal object SelectedCreditCardHandler : (SelectedCreditCardUiModel) -> Unit {
    /**
     * The selected card is accepted and ignored; checkout state is not changed here.
     */
    override fun invoke(selectedCreditCardUiModel: SelectedCreditCardUiModel) {
    }
}
