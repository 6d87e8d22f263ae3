package com.zenmetix.android.feature.loyalty.views.compose.campaign_banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.aux_loyalty.data.uimodel.CampaignBannerUIModel
import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.aux_loyalty.utils.ProLoyaltyActionUiModel
import com.zenmetix.android.core.compose.actionModifier
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun ProCampaignBannerComposable(
    model: CampaignBannerUIModel?,
    isSelectedProject: Boolean,
    isLastCampaign : Boolean,
    onClickWayToEarn: (() -> Unit)?,
    onAction: (ProLoyaltyActionUiModel) -> Unit
) {

    // A selected project's last campaign is pinned to the fixed banner width; every other case
    // stretches to the full available width.
    val modifier = if(isSelectedProject && isLastCampaign)
        // The same modifier is also passed to the inner banner, so the banner and the Column are
        // sized alike.
        Modifier.width(BPSize.bannerWidth).wrapContentSize()
    else Modifier.wrapContentSize().fillMaxWidth()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null model still emits the empty Column, so the slot keeps its place in the layout but
        // shows no banner or divider.
        model?.let {
            //Banner View
            CampaignBannerComposable(
                model = model,
                isSelected = isSelectedProject,
                modifier =modifier,
                onAction = onAction
            )
            //Bottom Border
            val text = model.titleRes?.let { stringResource(it) }?:model.title
            WaysToEarn(
                text,
                onClickWayToEarn,
            )
        }
    }
}

@Composable
fun WaysToEarn(
    title: String?,
    onClickWayToEarn: (() -> Unit)?
) {
    // The divider is drawn even when the title is null, so a banner always ends with a bottom
    // border.
    Spacer(modifier = Modifier.padding(start = BPSize.horizontalPadding, bottom = BPSize.bottomPadding).fillMaxWidth().height(BPSize.dividerHeight).background(BPColor.Fills.dividerFill, shape = RectangleShape))

    title?.let {
        // The whole row is clickable, but a null onClickWayToEarn makes the click do nothing.
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = BPSize.horizontalPadding,
                    end = BPSize.horizontalPadding,
                    bottom = BPSize.bottomPadding
                )
                .actionModifier(
                    onClick = {
                        onClickWayToEarn?.invoke()
                    }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = it,
                style = BPFont.linkTextStyle
                    .copy(color = BPColor.Labels.linkText),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentWidth()
            )
            // The arrow has no content description; the title text beside it carries the meaning
            // for accessibility.
            Image(
                painterResource(R.drawable.loyalty_arrow_icon), contentDescription =
                null,
                modifier = Modifier.height(BPSize.iconSize),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(BPColor.Materials.Labels.iconTint)
            )
        }
    }
}
