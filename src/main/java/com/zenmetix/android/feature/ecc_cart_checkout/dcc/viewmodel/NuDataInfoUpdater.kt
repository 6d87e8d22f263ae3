package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.NuDataConfig
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.NuDataInfo

/**
 * Builds the NuData info from the callback's values and stores it on the view model.
 */
internal class NuDataInfoUpdater(private val viewModel: CheckoutViewModel) : (String?, String) -> Unit {
    /**
     * Each callback replaces the stored info, so only the most recent payload and session id are
     * kept.
     */
    override fun invoke(payload: String?, sessionId: String) {
        viewModel.nuDataInfo = NuDataInfo(payload, nuDataConfig = NuDataConfig(sessionId = sessionId))
    }
}
