package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.android.core.compose.banner.CardComposable
import com.zenmetix.android.core.compose.banner.models.CardActions
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor.Accents
import com.zenmetix.blueprint.compose.fundamental.BPColor.Labels
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Shows a gift card with a negative balance as one tappable card, with a spacer above it.
 */
@Composable
fun NegativeGiftCardView(
    negativeAmount: String,
    onNegativeGCInfoClick: () -> Unit,
    title: String,
    description: String
) {
    // The spacer is drawn before the card, so the card gap sits above it rather than below.
    Spacer(modifier = Modifier.height(BPSize.cardSpacing))
    CardBackground {
        CardComposable(
            model =
            CardUIModel(
                title = AnnotatedString.Builder().apply { append(title) }.toAnnotatedString(),
                subtitle = AnnotatedString.Builder().apply { append(negativeAmount) }.toAnnotatedString(),
                titleStyle =
                TextStyle(
                    color = Labels.title,
                    fontSize = BPFont.titleStyle.fontSize,
                    fontWeight = BPFont.titleStyle.fontWeight,
                    letterSpacing = AppTheme.dimens.titleLetterSpacing,
                    lineHeight = BPFont.titleStyle.lineHeight,
                ),
                subtitleStyle = TextStyle(
                    color = Accents.emphasis,
                    fontSize = BPFont.emphasisStyle.fontSize,
                    fontWeight = BPFont.emphasisStyle.fontWeight,
                ),
                rightTextStyle = BPFont.detailStyle.copy(
                    color = Accents.detail
                ),
                rightText = description,
                actions = CardActions(
                    onClick = onNegativeGCInfoClick,
                )
            )
        )
    }
}
