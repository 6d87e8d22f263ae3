package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_security_centre.remote.model.response.MfaUserStatusResponse
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.SecurityConfigModel
import kotlinx.coroutines.flow.update

/**
 * Copies the MFA status into the UI state only on Success. Any other result leaves the state
 * unchanged.
 */
private suspend fun CheckoutViewModel.getUserMfaStatus() {
    securityMfaRepository.getMfaUserStatus().let {
        if (it is Success<*>) {
            val data = it.data as MfaUserStatusResponse
            // update applies the change atomically, and a null model stays null.
            uiState.update { model ->
                model?.copy(
                    securityConfigModel = SecurityConfigModel(
                        mfaResponse = MfaUserStatusResponse(
                            responseMode = data.responseMode,
                            securityPreference = data.securityPreference,
                            preferenceView = data.preferenceView
                        )
                    )
                )
            }
        }
    }
}
