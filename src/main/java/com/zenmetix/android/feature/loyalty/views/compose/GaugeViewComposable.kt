/*
 * GaugeView lays out one centered column from a prepared GaugeUIModel, and NoRewards shows the
 * empty rewards state with its history card. Neither computes anything: texts, brush, progress,
 * duration and visibility flags all come ready in the models.
 */
package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zenmetix.android.aux_loyalty.view.composables.commons.error.PageLoadErrorComposable
import com.zenmetix.android.feature.loyalty.views.ui_model.GaugeUIModel
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * The member's tier gauge on the tier's gradient: the tier, the arc filled to the member's progress
 * in the tier with their points in it, the tier's bounds under it, then the points to the next tier
 * and the savings message (or, when the gauge's data failed, its error).
 */
@Composable
fun GaugeView(model: GaugeUIModel, hasGiftCards: Boolean) {
    // The bottom padding grows to the section gap when gift cards follow; otherwise it matches the
    // top.
    Column(
        modifier = Modifier.fillMaxWidth().background(model.currentTierBrush)
            .padding(top = BPSize.contentPadding, bottom = if (hasGiftCards) BPSize.sectionGap else BPSize.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(BPSize.small)
    ) {
        Text(text = model.mvpType, style = BPFont.b, color = Color.White)
        // On error only the tier name and the error show, the error only if a model is set;
        // return@Column skips the arc and everything after it.
        if (model.isGaugeErrorVisible) {
            model.pageLoadErrorUIModel?.let { PageLoadErrorComposable(pageLoadErrorUIModel = it) }
            return@Column
        }
        // progressValue and arcAnimationDuration are passed unchanged, and the spend text is the
        // arc's content.
        AnimatedArc(progress = model.progressValue, durationMillis = model.arcAnimationDuration) {
            Text(text = model.annualQualifyingSpendAmount, style = BPFont.b, color = Color.White)
        }
        // The min/max row and spendAmount show together or not at all.
        if (model.isMinMaxVisible) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = BPSize.contentPadding),
                horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = model.minValue, color = Color.White)
                Text(text = model.maxValue, color = Color.White)
            }
            Text(text = model.spendAmount, color = Color.White)
        }
        // Shown whenever there is no error, even when the min/max block is hidden.
        Text(text = model.nextMvpLevel, color = Color.White, modifier = Modifier.padding(horizontal = BPSize.contentPadding))
    }
}

/** No rewards yet: the title and its line, then the rewards history card. */
@Composable
fun NoRewards(model: com.zenmetix.android.feature.loyalty.views.ui_model.NoRewardsUIModel) {
    // Title and subtitle are each skipped when null, but the history card always shows.
    model.title?.let { Text(text = it, style = BPFont.b) }
    model.subtitle?.let { Text(text = it) }
    com.zenmetix.android.core.compose.banner.CardItem(model.rewardHistoryCardUIModel)
}
