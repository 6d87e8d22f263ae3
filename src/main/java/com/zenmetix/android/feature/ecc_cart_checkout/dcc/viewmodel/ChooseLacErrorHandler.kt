package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.core.presentation.ResponseState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler for the Lowe's card option request: stops the loader and reports an update error.
 */
internal fun chooseLacErrorHandler(viewModel: CheckoutViewModel): suspend (FlowCollector<ResponseState<CheckoutData>>, Throwable) -> Unit = { _, throwable ->
    viewModel.uiState.value = viewModel.uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
    viewModel.setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
}
