package com.zenmetix.android.feature.loyalty.views.compose.diy.mapper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zenmetix.android.aux_loyalty.data.uimodel.LimitedTimeOfferUIModel
import com.zenmetix.android.aux_loyalty.utils.CtaHandler
import com.zenmetix.android.aux_loyalty.utils.DiyLoyaltyActionUIModel
import com.zenmetix.android.aux_loyalty.view.compose.diy.LimitedTimeOfferComposable
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Wraps a possibly absent offer and its CTA handler so callers can invoke it like a composable
 * function.
 */
internal class LimitedOfferContent(
    private val offer: LimitedTimeOfferUIModel?,
    private val ctaHandler: CtaHandler<DiyLoyaltyActionUIModel>,
) {
    @Composable
    operator fun invoke() {
        // A null offer emits nothing, taking no space and adding no padding.
        offer?.let {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(
                    horizontal = BPSize.containerPadding
                )
            ) {
                // The offer's actions are routed to the supplied ctaHandler unchanged.
                LimitedTimeOfferComposable(
                    limitedTimeOfferUIModel = it,
                    ctaHandler = ctaHandler
                )
            }
        }
    }
}
