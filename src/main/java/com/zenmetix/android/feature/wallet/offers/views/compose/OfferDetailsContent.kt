package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel

/**
 * Composable lambda that draws OfferDetails for one offer model at the captured position.
 */
private class OfferDetailsContent(
    val model: OfferUIModel,
    val position: Int,
    val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OfferDetails(
            model = model,
            position = position,
            modifier = modifier,
        )
    }
}
