package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart.ContactInformationsUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.util.getEditContactInfoModel
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoModel

/**
 * Opens the edit-contact bottom sheet. The sheet state is set only when contact info exists and
 * becomes null otherwise.
 */
internal fun CheckoutViewModel.handleCheckoutDataContactInfoUpdate() {
    _bottomSheetState.value = uiState.value?.contactInfoUIModel?.contactInfo?.let { phoneAndEmail ->
        setContactInfoModel(
            phoneAndEmail.getEditContactInfoModel(
                editContactInfoModel = EditContactInfoModel(),
                onUIEvent = EditContactEventAction(this)
            )
        )
        // This lambda result is what gets assigned to the bottom sheet state.
        ContactInformationsUIModel(
            editContactInfoModel = contactInfoViewModel
        )
    }
    // Served even when there is no contact info, in which case the sheet state was set to null
    // above.
    serveBottomSheetContent(
        ContactInformationsUIModel(
            editContactInfoModel = contactInfoViewModel
        ),
    )
}
