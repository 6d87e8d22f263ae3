package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.aux_account.presentation.views.OTPFrictionFlowBottomSheetFragment
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.session.domain.model.OTPFrictionFlowResponse
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.SecurityConfigModel

import kotlinx.coroutines.flow.update

import timber.log.Timber

class OtpFrictionCallback(private val fragment: CheckoutComposeFragment) :
    OTPFrictionFlowBottomSheetFragment.OTPFrictionFlowCallback {

    override fun onCustomerAccountClicked() {
        // Helper to navigate to customer account flow
        runCatching {
            fragment.activityFinishLauncher.launch(
                Intents.CUSTOMERACCOUNT.buildIntent(Intents.CUSTOMERACCOUNT.instance),
            )
        }.onFailure(Timber::b)
    }

    /**
     * Errors are not acted on here; the sheet's own handling is all that happens.
     */
    override fun onError(message: String?, throwable: Throwable) {
    }

    /**
     * Only an OTPFrictionFlowResponse with a non-null token continues; anything else leaves the
     * order unplaced.
     */
    override fun onVerified(response: Any, otpRequestId: String?) {
        (response as? OTPFrictionFlowResponse)
            ?.jwtToken
            ?.let { jwtToken ->
                fragment.checkoutViewModel.uiState
                    .update { state ->
                        state?.copy(
                            securityConfigModel = SecurityConfigModel(jwtToken = jwtToken)
                        )
                    }
                // Runs after the token is stored in state so the order request carries it; a null
                // state stays null.
                fragment.checkoutViewModel.placeOrder()
            }
    }
}
