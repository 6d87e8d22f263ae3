package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.aux_wallet.data.uimodel.commerce.SelectedCreditCardUiModel

/**
 * Receives the card saved under "addedCreditCard"; the body is empty, so the value has no effect
 * on checkout.
 */
internal object AddedCreditCardHandler : Function1<SelectedCreditCardUiModel, Unit> {
    override fun invoke(selectedCard: SelectedCreditCardUiModel) {
    }
}
