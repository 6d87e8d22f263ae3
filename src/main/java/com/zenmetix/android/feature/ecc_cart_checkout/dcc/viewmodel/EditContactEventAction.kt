package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoEvent

/**
 * Thin adapter that lets the view model's contact handler be passed as a function.
 */
internal class EditContactEventAction(private val viewModel: CheckoutViewModel) :
    (EditContactInfoEvent) -> Unit {
    override fun invoke(editContactInfoEvent: EditContactInfoEvent) {
        viewModel.handleEditContactEvent(editContactInfoEvent)
    }
}
