package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.zenmetix.android.R
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductPromoHeaderUIModel
import com.zenmetix.android.core.coil.Coil3Image
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor

/**
 * Card-wrapped header row: image, title/subtitle/optional quantity, then the free-gift label on
 * the right.
 */
@Composable
fun ProductPromoHeader(promoItem: ProductPromoHeaderUIModel) {
    Card(
        modifier = Modifier,
        shape = RoundedCornerShape(AppTheme.current.cardCornerRadius)
    ) {
        // Padding is applied before the background, so the promo colour fills only the padded-in
        // area and the card's own surface shows as a border around it.
        Row(
            modifier = Modifier
                .padding(
                    horizontal = AppTheme.current.horizontalPadding,
                    vertical = AppTheme.current.spacing
                )
                .background(LowesColor.promoBackground, RectangleShape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProductPromoItemImageComposable(promoItem)
            // Fixed gap between the image and the text column, which does not shrink.
            Spacer(modifier = Modifier.width(AppTheme.current.itemSpacing))

            // Filling the remaining width with weight keeps the free-gift label at the row's end
            // and pushes long text to shrink instead of overflowing it.
            Column(
                modifier = Modifier.weight(1f, true),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = promoItem.title,
                    color = LowesColor.title,
                    fontWeight = FontWeight.m,
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Weight inside this row bounds the subtitle to the column width, so it keeps
                    // to one line with an ellipsis rather than pushing siblings aside.
                    Text(
                        text = promoItem.subtitle,
                        modifier = Modifier.weight(1f, true),
                        color = LowesColor.subtitleColor,
                        fontSize = AppTheme.current.subtitleFontSize,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.f,
                        letterSpacing = AppTheme.current.letterSpacing,
                        lineHeight = AppTheme.current.subtitleLineHeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // The quantity line is shown only when a quantity is present; toInt() drops any
                // fraction, so 2.9 formats as 2.
                promoItem.quantity?.let { count ->
                    Text(
                        text = stringResource(
                            id = R.string.promo_quantity_rule,
                            count.toInt()
                        ),
                        color = LowesColor.countColor,
                        fontSize = AppTheme.current.countFontSize,
                        fontStyle = FontStyle.Normal,
                        letterSpacing = AppTheme.current.countLetterSpacing
                    )
                }
            }
            // Unlike the quantity, the label is always composed, so its width is reserved whatever
            // the model holds.
            ProductPromoFreeGiftLabelComposable(promoItem)
        }
    }
}

@Composable
private fun ProductPromoFreeGiftLabelComposable(model: ProductPromoHeaderUIModel) {
    Text(
        text = model.freeGiftLabel,
        modifier = Modifier.padding(end = AppTheme.current.spacing),
        color = LowesColor.freeGiftLabelColor,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.m,
        letterSpacing = AppTheme.current.letterSpacing,
        lineHeight = AppTheme.current.lineHeight
    )
}

@Composable
private fun ProductPromoItemImageComposable(model: ProductPromoHeaderUIModel) {
    // A null content description marks the image as decorative for accessibility services. The
    // same placeholder shows while loading and on failure, so a broken URL looks like a pending
    // one.
    Coil3Image(
        modifier = Modifier
            .size(AppTheme.current.imageSize)
            .clip(RoundedCornerShape(AppTheme.current.imageCornerRadius)),
        model = model.imageUrl,
        contentDescription = null,
        placeholder = painterResource(R.drawable.ic_placeholder_product),
        error = painterResource(R.drawable.ic_placeholder_product)
    )
}
