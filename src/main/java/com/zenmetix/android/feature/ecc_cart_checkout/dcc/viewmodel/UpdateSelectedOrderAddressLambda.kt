package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_account.data.uimodel.AddressItem
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AddressComposeInfo
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.OrderAddressUiModel

internal class UpdateSelectedOrderAddressLambda(
    private val viewModel: CheckoutViewModel,
    private val addressItem: AddressItem
) {
    suspend operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value?.copy(
            loadingType = CheckoutLoadingType.BOTTOM_BAR
        )
        // Only local mapping happens here, with no network call, so the loader brackets in-memory
        // work alone.
        val addressComposeInfo = AddressComposeInfo(
            addressLine1 = addressItem.address1,
            addressLine2 = addressItem.address2,
            city = addressItem.city,
            state = addressItem.state,
            zipCode = addressItem.zipCode
        )
        // The whole model is replaced, so every earlier field, including first and last name,
        // comes from this address item.
        viewModel.orderAddressState.value = OrderAddressUiModel(
            firstName = addressItem.firstName,
            lastName = addressItem.lastName,
            addressLines = addressComposeInfo,
            // Builds the navigation event without dispatching it
            onChangeClick = { CheckoutNavigationEvent.NavigateToSelectAddressBottomSheet() }
        )
        viewModel.uiState.value = viewModel.uiState.value?.copy(
            loadingType = CheckoutLoadingType.NONE
        )
    }
}
