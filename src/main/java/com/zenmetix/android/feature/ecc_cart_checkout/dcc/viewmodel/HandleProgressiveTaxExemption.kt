package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EccAlertData
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EccAlertWrapper
import com.zenmetix.android.feature.ecc_cart_checkout.util.EccAlertType
import kotlinx.coroutines.launch

/**
 * Applies or removes the tax exemption for the current cart and reports the outcome as an alert in
 * the UI state. Nothing happens when cartId is null.
 */
fun CheckoutViewModel.handleProgressiveTaxExemption(exempt: Boolean) {
    viewModelScope.launch {
        try {
            if (exempt) {
                cartId?.let {
                    checkoutRepository.applyTaxExemption(it).collect { response ->
                        if (response is Data<*>) {
                            // These flags are set only on a successful apply response. The remove
                            // path leaves both flags as they are.
                            progressiveLeasingRepository.isTaxExemptSuccess = true
                            paypalManager.needToSaveTaxExemption = false
                            // Success alerts dismiss on timeout, but error alerts stay until
                            // dismissed so the retry hint remains visible.
                            _uiState.value = uiState.value?.copy(
                                alertData = EccAlertWrapper(
                                    mEccAlertData = EccAlertData(
                                        title = "Applying progressive tax exemption is successful",
                                        description = "Progressive tax exemption applied",
                                        primaryButtonText = "",
                                        alertType = EccAlertType.SUCCESS.name
                                    ),
                                    dismissOnTimeout = true,
                                    isVisible = true,
                                )
                            )
                        } else if (response is ErrorEntity) {
                            // If uiState.value is null, the safe-call copy keeps it null and no
                            // alert is shown.
                            _uiState.value = uiState.value?.copy(
                                alertData = EccAlertWrapper(
                                    mEccAlertData = EccAlertData(
                                        title = "Progressive data error",
                                        description = "Something went wrong. Please try selecting the payment again",
                                        primaryButtonText = "",
                                        alertType = EccAlertType.ERROR.name
                                    ),
                                    dismissOnTimeout = false,
                                    isVisible = true,
                                )
                            )
                        }
                    }
                }
            } else {
                cartId?.let {
                    // Removal mirrors the apply branch, with the same alert rules but no flag
                    // updates afterwards.
                    checkoutRepository.removeTaxExemption(it).collect { response ->
                        if (response is Data<*>) {
                            _uiState.value = uiState.value?.copy(
                                alertData = EccAlertWrapper(
                                    mEccAlertData = EccAlertData(
                                        title = "Removing progressive tax exemption is successful",
                                        description = "Progressive tax exemption removed",
                                        primaryButtonText = "",
                                        alertType = EccAlertType.SUCCESS.name
                                    ),
                                    dismissOnTimeout = true,
                                    isVisible = true,
                                )
                            )
                        } else if (response is ErrorEntity) {
                            _uiState.value = uiState.value?.copy(
                                alertData = EccAlertWrapper(
                                    mEccAlertData = EccAlertData(
                                        title = "Progressive data error",
                                        description = "Something went wrong. Please try selecting the payment again",
                                        primaryButtonText = "",
                                        alertType = EccAlertType.ERROR.name
                                    ),
                                    dismissOnTimeout = false,
                                    isVisible = true,
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            _uiState.value = uiState.value?.copy(alertData = EccAlertWrapper(
                mEccAlertData = EccAlertData(
                    title = "Progressive data error",
                    description = "Something went wrong. Please try selecting the payment again",
                    primaryButtonText = "",
                    alertType = EccAlertType.ERROR.name
                ),
                dismissOnTimeout = true,
                isVisible = true,
            ))
        }
    }
}
