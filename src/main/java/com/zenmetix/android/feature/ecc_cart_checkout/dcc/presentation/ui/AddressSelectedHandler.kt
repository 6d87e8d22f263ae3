package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.aux_account.data.uimodel.AddressItem

internal class AddressSelectedHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<AddressItem?, Unit> {

    override fun invoke(updatedAddress: AddressItem?) {
        // A null result, such as a dismissed picker, keeps the current address.
        if (updatedAddress != null) {
            fragment.checkoutViewModel.updateSelectedOrderAddress(updatedAddress)
        }
    }
}
