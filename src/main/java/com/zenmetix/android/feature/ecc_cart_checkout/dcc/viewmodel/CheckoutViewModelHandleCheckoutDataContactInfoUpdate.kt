package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.ContactInformationsUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getEditContactInfoModel

/**
 * Opens the edit-contact bottom sheet. The sheet state is set only when contact info exists and
 * becomes null otherwise.
 */
internal fun CheckoutViewModel.handleCheckoutDataContactInfoUpdate() {
    _bottomSheetState.value = contactInfoState.value?.contactInfo?.let { phoneAndEmail ->
        setContactInfoModel(
            getEditContactInfoModel(
                phoneAndEmail = phoneAndEmail,
                contactInfoViewModel = contactInfoViewModel,
                onPrimaryButtonClick = { phone, email, prefEmail, prefSms ->
                    editContactClickCallback(
                        phone,
                        email,
                        prefEmail,
                        prefSms
                    )
                }
            )
        )
        // This lambda result is what gets assigned to the bottom sheet state.
        ContactInformationsUIModel(
            viewModel = contactInfoViewModel
        )
    }
    // Served even when there is no contact info, in which case the sheet state was set to null
    // above.
    serveBottomSheetContent(
        ContactInformationsUIModel(
            viewModel = contactInfoViewModel
        ),
    )
}
