package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag

import com.zenmetix.android.aux_loyalty.view.composables.commons.error.PageLoadErrorComposable
import com.zenmetix.android.aux_loyalty.view.composables.commons.error.PageLoadErrorUIModel
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.core.compose.banner.CardHero
import com.zenmetix.android.feature.loyalty.views.ui_model.ProDealsUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor.Accents
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun ProDealContent(modifier: Modifier, model: ProDealsUIModel) {
    // The modifier passed in comes first in the chain, so its size is applied before the
    // background and test tag.
    Card(
        modifier =
        modifier
            .background(LowesColor.dealBackground, shape = RectangleShape)
            .testTag(model.proDealTestTag),
        shape = RoundedCornerShape(BPSize.cornerRadius),
    ) {
        CardHero(cardHeroUiModel = model.proDealCard)
    }
}

@Composable
fun ProDealErrorView(model: PageLoadErrorUIModel) {
    PageLoadErrorComposable(
        modifier
        = Modifier
            .background(Accents.errorBackground, RoundedCornerShape(BPSize.cornerRadius)),

        pageLoadErrorUIModel = model,
    )
}

@Composable
fun ProDealsComposable(
    fillWidth: Boolean,
    fillHeight: Boolean,
    proDealsUIModel: ProDealsUIModel,
) {
    // Exactly one child is drawn: the error view or the deal card.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fixed deal card size when fillWidth is set, a full fraction of the space otherwise
        val maxModifier =
            if (fillWidth && fillHeight) {
                // When fillWidth is set, fillHeight makes no difference; both branches give the
                // same fixed deal card size.
                Modifier.size(BPSize.dealCardSize)
            } else if (fillWidth) {
                Modifier.size(BPSize.dealCardSize)
            } else {
                // Without fillWidth the card takes a weight of 1f within the column.
                Modifier.fillMaxWidth(1f)
            }

        // In the error state a null errorModel draws nothing, leaving the column empty.
        if (proDealsUIModel.isProDealErrorVisible) {
            // maxModifier is not passed here, so the error view never gets the fixed or weighted
            // size.
            proDealsUIModel.pageLoadErrorUIModel?.let { ProDealErrorView(model = it) }
        } else {
            ProDealContent(modifier = maxModifier, model = proDealsUIModel)
        }
    }
}
