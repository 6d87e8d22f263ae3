package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoEvent

/**
 * Passes contact info edit events to the checkout view model.
 */
class CheckoutComposeFragmentEditContactInfoHandler(
    private val fragment: CheckoutComposeFragment
)  : Function1<EditContactInfoEvent, Unit> {
    override fun invoke(editContactInfoEvent: EditContactInfoEvent) {
        fragment.checkoutViewModel.handleEditContactEvent(editContactInfoEvent)
    }

}
