package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.PlaceOrderData
import com.zenmetix.android.core.presentation.ResponseState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler for the order submission: stops the loader and reports an update error.
 */
internal fun orderSubmitErrorHandler(viewModel: CheckoutViewModel): suspend (FlowCollector<ResponseState<PlaceOrderData>>, Throwable) -> Unit = { _, th ->
    val uiState = viewModel.uiState
    uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
    viewModel.setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
}
