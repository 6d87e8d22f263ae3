package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.core.session.domain.model.VerifyToken

internal class VerifyTokenHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<VerifyToken?, Unit> {

    override fun invoke(verifyToken: VerifyToken?) {
        // A null token skips the OTP flow entirely.
        verifyToken?.run(fragment.checkoutViewModel::launchOtpFrictionFlow)
    }
}
