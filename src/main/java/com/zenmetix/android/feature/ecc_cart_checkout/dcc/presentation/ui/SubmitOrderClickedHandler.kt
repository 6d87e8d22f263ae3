package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zenmetix.android.feature.ecc_cart_checkout.R

internal class SubmitOrderClickedHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<String, Unit> {

    override fun invoke(payload: String) {
        fragment.run {
            // Analytics
            checkoutViewModel.purchaseAnalyticsHelper.trackPurchase(ArrayList(), ArrayList(), ArrayList())

            // The key string includes quotes and a trailing comma, so the receiving sheet must
            // read exactly this text.
            val arguments = bundleOf(Pair("'progressivePayload',", payload))
            // Null options means the destination's default navigation options apply.
            findNavController().navigate(
                R.id.action_checkoutFragment_to_progressiveLeasingProcessingBottomSheet, arguments,
                null
            )
        }
    }
}
