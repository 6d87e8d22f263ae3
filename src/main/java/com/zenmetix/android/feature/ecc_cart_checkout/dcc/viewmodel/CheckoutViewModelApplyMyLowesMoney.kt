package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.request.checkout.ApplyMyLowesMoneyRequest
import com.zenmetix.android.aux_loyalty.models.mlpr.SelectedMLMCards
import com.zenmetix.android.aux_wallet.lowesmoney.bottomsheet.data.MyLowesMoneyModel
import kotlinx.coroutines.flow.catch

suspend fun CheckoutViewModel.applyMyLowesMoneyRequest(mlmSelected: List<SelectedMLMCards>, appliedMLMCardCreditAmount: List<MyLowesMoneyModel>) {
    val id = cartId ?: return
    _uiState.value = _uiState.value?.copy(loadingType = CheckoutLoadingType.BOTTOM_BAR)
    val creditCardRequest = ApplyMyLowesMoneyRequest(
        apppliedPaymentIds = mlmSelected.mapNotNull { it.paymentId },
        creditCardAmount = appliedMLMCardCreditAmount.map { it.amount }
    )
    checkoutRepository.applyMyLowesMoney(id, creditCardRequest)
        .catch {
            _uiState.value = _uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
            setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
        }
        .collect { dccServiceResponse ->
            handleCheckoutDataResponse(dccServiceResponse)
        }
    // This runs after the flow completes or after catch has handled an error.
    _uiState.value = _uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
}
