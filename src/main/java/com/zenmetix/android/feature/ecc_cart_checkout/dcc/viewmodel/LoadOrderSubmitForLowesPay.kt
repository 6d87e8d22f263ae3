package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenmetix.android.feature.ecc_cart_checkout.ui.LowesPayAuthResult
import kotlinx.coroutines.launch

/**
 * Submits the order only when both the submitted checkout data and the pay-now token are present;
 * otherwise nothing happens. Exceptions are swallowed.
 */
fun CheckoutViewModel.loadOrderSubmitForLowesPay(authResult: LowesPayAuthResult?) {
    viewModelScope.launch {
        try {
            uiStateFlow.value?.submitCheckoutData?.let { checkoutDataResponse ->
                authResult?.payNowToken?.let { authToken ->
                    finishOrderSubmit(
                        checkoutDataResponse,
                        nuDataInfo,
                        "LowesPay",
                        authToken,
                        null
                    )
                }
            }
        } catch (e: Throwable) {
            // Errors are ignored
        }
    }
}
