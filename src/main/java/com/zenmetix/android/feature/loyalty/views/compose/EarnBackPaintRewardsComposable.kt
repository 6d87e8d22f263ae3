package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.android.core.compose.banner.CardComposable
import com.zenmetix.android.core.compose.banner.models.CardActions
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Draws one weighted card inside the caller's row; cards sharing a row split its width equally
 * after their start padding.
 */
@Composable
fun DrawCard(
    scope: RowScope,
    resId: Int,
    str: AnnotatedString,
    function: (() -> Unit)?
) {
    CardBackground(
        modifier =
            with(scope) {
                // weight is only available in RowScope, hence the explicit receiver; every card,
                // including the first, gets start spacing.
                Modifier.padding(start = BPSize.cardSpacing).weight(1f)
            },
    ) {
        CardComposable(
            CardUIModel(
                title = buildAnnotatedString { append(stringResource(resId)) },
                subtitle = buildAnnotatedString { append(str) },
                startIcon = painterResource(R.drawable.transform_triangle),
                titleStyle = TextStyle(
                    color = BPColor.Labels.primary,
                    fontSize = BPFont.headline.fontSize,
                    fontWeight = BPFont.headline.fontWeight,
                    letterSpacing = AppTheme.dimens.cardHeaderLetterSpacing,
                    lineHeight = BPFont.headline.lineHeight,
                ),
                subtitleStyle = TextStyle(
                    color = BPColor.Labels.secondary,
                    fontSize = BPFont.body.fontSize,
                    fontWeight = BPFont.body.fontWeight,
                ),
                iconModifier = Modifier
                    .padding(top = BPSize.iconTopPadding)
                    .size(BPSize.iconSize),
                iconTint = BPColor.Labels.primary,
                actions =
                    CardActions(
                        onClick = function,
                    ),
            ),
        )
    }
}

@Composable
fun EarnBackPaintRewards(
    earnBackUIModel: CardUIModel,
    paintRewardsUIModel: CardUIModel,
) {
    // Top alignment keeps both cards level at their top edge when their descriptions wrap to
    // different heights.
    Row(Modifier, Arrangement.Start, Alignment.Top) {
        DrawCard(
            this,
            resId = R.string.label_loyalty_pro_earn_back,
            str = earnBackUIModel.title,
            function = earnBackUIModel.actions?.onClick,
        )

        DrawCard(
            this,
            resId = R.string.label_learn_how_to_earn_paint_bucks_more,
            str = paintRewardsUIModel.title,
            function = paintRewardsUIModel.actions?.onClick,
        )
    }
}
