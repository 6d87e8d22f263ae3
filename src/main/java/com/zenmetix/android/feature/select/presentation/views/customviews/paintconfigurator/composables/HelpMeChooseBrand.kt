package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

import com.zenmetix.android.core.coil.CoilImage
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.BrandUIModel
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.composables.RatingBar
import com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator.composables.createPriceLayout

/**
 * Renders one brand as a card: image, price, rating, title with description, then a spec panel.
 * Selection and enabled state come entirely from the model; this function keeps no state of its
 * own.
 */
@Composable
fun BrandCards(brand: BrandUIModel, onCardClick: (BrandUIModel) -> Unit) {
    Surface(
        modifier = Modifier
            .alpha(alpha = if (brand.isEnabled) 1f else 0.5f)
            .padding(vertical = AppTheme.dimens.smallSpacing)
            .wrapContentSize(),
    ) {
        Box(
            modifier = Modifier
                .padding(
                    start = AppTheme.dimens.horizontalPadding,
                    end = AppTheme.dimens.horizontalPadding,
                    top = AppTheme.dimens.smallSpacing,
                )
                .wrapContentSize()
        ) {
            // Both strokes use the same width, so selecting a card changes only its color and the
            // layout does not shift.
            val stroke =
                if (brand.isSelected) BorderStroke(
                    width = AppTheme.dimens.cardBorderWidth,
                    color = LowesColor.accent
                ) else BorderStroke(
                    width = AppTheme.dimens.cardBorderWidth,
                    color = LowesColor.border
                )

            Card(modifier = Modifier
                .clickable(enabled = brand.isEnabled) {
                    // The whole brand model is passed back, so the caller decides what selection
                    // means.
                    onCardClick.invoke(brand)
                }, shape = RoundedCornerShape(AppTheme.dimens.cardCornerRadius), border = stroke) {

                Column {
                    // Top spacing inside the card, placed above the content surface.
                    Spacer(
                        modifier = Modifier.height(AppTheme.dimens.standardSpacing),
                    )
                    Surface {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Column(
                                modifier = Modifier
                                    .padding(
                                        start = AppTheme.dimens.horizontalPadding,
                                        end = AppTheme.dimens.horizontalPadding
                                    ),
                            ) {
                                Row(
                                    modifier = Modifier.padding(
                                        start = AppTheme.dimens.imageStartPadding,
                                        top = AppTheme.dimens.horizontalPadding,
                                        bottom = AppTheme.dimens.horizontalPadding
                                    )
                                ) {
                                    CoilImage(
                                        modifier = Modifier
                                            .width(AppTheme.dimens.brandImageWidth)
                                            .height(AppTheme.dimens.brandImageHeight)
                                            .padding(bottom = AppTheme.dimens.imageBottomPadding),
                                        url = brand.imageURL
                                    )

                                    Spacer(
                                        modifier = Modifier
                                            .width(
                                                AppTheme.dimens.standardSpacing
                                            )
                                    )

                                    Column(
                                        modifier = Modifier.padding(),
                                        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.smallSpacing)
                                    ) {
                                        // Price is optional. When it is null, no price layout is
                                        // added and the column's spacing starts at the rating row.
                                        brand.price?.let { createPriceLayout(it) }
                                        Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.ratingSpacing)) {
                                            // The rating is converted to Float for the bar. A null
                                            // rating hides only the bar, and the count text after
                                            // it is still shown.
                                            brand.rating?.toFloat()?.let {
                                                RatingBar(
                                                    rating = it,
                                                    modifier = Modifier.height(
                                                        AppTheme.dimens.standardSpacing,
                                                    )
                                                )
                                            }
                                            Text(
                                                text = " ${brand.ratings}",
                                                color = LowesColor.accent,
                                                fontSize = AppTheme.dimens.ratingCountFontSize
                                            )
                                        }
                                        Text(text = buildAnnotatedString {
                                            // The description is appended only inside the title
                                            // branch. A brand with a null title shows no text here
                                            // at all, even when it has a description.
                                            brand.title?.let {
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontWeight = FontWeight.Bold
                                                    )
                                                )
                                                {
                                                    append(it)
                                                }
                                                brand.description?.let {
                                                    // The leading space keeps the description from
                                                    // running into the bold title, e.g. title "Premium"
                                                    // with description "Interior paint" reads "Premium
                                                    // Interior paint".
                                                    append(" $it")
                                                }
                                            }
                                        })
                                    }
                                }

                                // The spec panel uses its own background and smaller corners so it
                                // reads as a block inside the card.
                                Surface(
                                    modifier = Modifier.padding(bottom = AppTheme.dimens.horizontalPadding),
                                    shape = RoundedCornerShape(AppTheme.dimens.smallCornerRadius),
                                    color = LowesColor.specBackground,
                                ) {
                                    Row {
                                        Column(
                                            modifier = Modifier.padding(AppTheme.dimens.horizontalPadding),
                                            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)
                                        ) {
                                            Row(modifier = Modifier.fillMaxWidth()) {
                                                // Only the first base-material entry is read. A null
                                                // list, an empty list or a null name leaves the
                                                // label out, and the spacer is still laid out.
                                                brand.baseMaterial?.firstOrNull()?.key?.let { Text(text = it) }
                                                Spacer(
                                                    modifier = Modifier.width(
                                                        AppTheme.dimens.specLabelSpacing,
                                                    )
                                                )
                                                // The value is right-aligned by filling the
                                                // remaining width, so it sits at the row end
                                                // whatever the label length.
                                                brand.baseMaterial?.firstOrNull()?.value?.let {
                                                    Text(
                                                        text = it,
                                                        modifier = Modifier.fillMaxWidth(),
                                                        color = LowesColor.specValueText,
                                                        textAlign = TextAlign.Right
                                                    )
                                                }
                                            }

                                            Row(modifier = Modifier.fillMaxWidth()) {
                                                val dryToTouch = brand.dryToTouch
                                                // Name and value are checked separately, so either
                                                // one can appear without the other.
                                                dryToTouch?.firstOrNull()?.key?.let { Text(text = it) }
                                                dryToTouch?.firstOrNull()?.value?.let {
                                                    Text(
                                                        text = it,
                                                        modifier = Modifier.fillMaxWidth(),
                                                        color = LowesColor.specValueText,
                                                        textAlign = TextAlign.Right
                                                    )
                                                }
                                            }

                                            Row(modifier = Modifier.fillMaxWidth()) {
                                                val stainResistant = brand.stainResistant
                                                // The row stays empty when the list is null or
                                                // empty, so first() below cannot throw. Only the
                                                // first entry is ever shown; later entries are
                                                // ignored.
                                                if (!stainResistant.isNullOrEmpty()) {
                                                    stainResistant.first().key?.let { Text(text = it) }
                                                    Spacer(
                                                        modifier = Modifier.width(
                                                            AppTheme.dimens.specLabelSpacing,
                                                        )
                                                    )
                                                    // The inner row fills the space left after the
                                                    // label, and End arrangement pushes the icon to the
                                                    // right edge.
                                                    Row(
                                                        modifier = Modifier.fillMaxWidth(),
                                                        horizontalArrangement = Arrangement.End
                                                    ) {
                                                        // This is an exact, case-sensitive match on "Yes".
                                                        // Any other value, such as "yes", "No", an empty
                                                        // string or null, shows the false icon.
                                                        if (stainResistant.first().value == "Yes") {
                                                            Image(
                                                                modifier = Modifier.padding(end = AppTheme.dimens.smallSpacing),
                                                                painter = painterResource(id = R.drawable.ic_true_icon),
                                                                contentDescription = "True check image"
                                                            )
                                                        } else {
                                                            Image(
                                                                modifier = Modifier.padding(end = AppTheme.dimens.smallSpacing),
                                                                painter = painterResource(R.drawable.ic_false_x_icon),
                                                                contentDescription = "False x image"
                                                            )
                                                        }
                                                    }
                                                }
                                            }

                                            Row(modifier = Modifier.fillMaxWidth()) {
                                                val stainBlocking = brand.stainBlocking
                                                if (!stainBlocking.isNullOrEmpty()) {
                                                    stainBlocking.first().key?.let { Text(text = it) }
                                                    Spacer(
                                                        modifier = Modifier.width(
                                                            AppTheme.dimens.specLabelSpacing,
                                                        )
                                                    )
                                                    Row(
                                                        modifier = Modifier.fillMaxWidth(),
                                                        horizontalArrangement = Arrangement.End
                                                    ) {
                                                        // Same rule as the stain-resistant row: only an
                                                        // exact "Yes" shows the check icon.
                                                        if (stainBlocking.first().value == "Yes") {
                                                            Image(
                                                                modifier = Modifier.padding(end = AppTheme.dimens.smallSpacing),
                                                                painter = painterResource(R.drawable.ic_true_icon),
                                                                contentDescription = "True check image"
                                                            )
                                                        } else {
                                                            Image(
                                                                modifier = Modifier.padding(end = AppTheme.dimens.smallSpacing),
                                                                painter = painterResource(R.drawable.ic_false_x_icon),
                                                                contentDescription = "False x image"
                                                            )
                                                        }
                                                    }
                                                }
                                            }

                                            Row(modifier = Modifier.fillMaxWidth()) {
                                                val mildewResistant = brand.mildewResistant
                                                if (!mildewResistant.isNullOrEmpty()) {
                                                    mildewResistant.first().key?.let { Text(text = it) }
                                                    Spacer(
                                                        modifier = Modifier.width(
                                                            AppTheme.dimens.specLabelSpacing,
                                                        )
                                                    )
                                                    Row(
                                                        modifier = Modifier.fillMaxWidth(),
                                                        horizontalArrangement = Arrangement.End
                                                    ) {
                                                        // Same rule as the rows above: only an exact "Yes"
                                                        // shows the check icon.
                                                        if (mildewResistant.first().value == "Yes") {
                                                            Image(
                                                                modifier = Modifier.padding(end = AppTheme.dimens.smallSpacing),
                                                                painter = painterResource(R.drawable.ic_true_icon),
                                                                contentDescription = "True check image"
                                                            )
                                                        } else {
                                                            Image(
                                                                modifier = Modifier.padding(end = AppTheme.dimens.smallSpacing),
                                                                painter = painterResource(R.drawable.ic_false_x_icon),
                                                                contentDescription = "False x image"
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }
            // Drawn after the Card inside the same Box, so the selection overlay stacks on top of
            // the card instead of pushing it down. It is only composed while the brand is
            // selected.
            if (brand.isSelected) {
                createBorderForBrandCardSelection()
            }
        }
    }
}

/**
 * Lists the brands in order. Each card reports its clicks through the shared onCardClick.
 */
@Composable
fun CreateHelpMeChooseBrandUI(
    brandList: List<BrandUIModel>,
    onCardClick: (BrandUIModel) -> Unit
) {
    // LazyColumn composes only the visible cards, so long brand lists do not build every card up
    // front.
    LazyColumn {
        // Items are keyed by position, so reordering the list recomposes cards by index.
        items(brandList) {
            BrandCards(it, onCardClick)
        }
    }
}

/**
 * Draws the selection decoration that overlays a selected brand card. It takes no parameters and
 * relies only on theme dimensions and colors.
 */
@Composable
fun createBorderForBrandCardSelection() {
    // The padding matches the card's horizontal padding, and the y offset shifts the overlay to
    // line up with the card drawn beneath it.
    Box(
        modifier = Modifier
            .padding(
                start = AppTheme.dimens.horizontalPadding,
                end = AppTheme.dimens.horizontalPadding,
                top = AppTheme.dimens.itemSpacing
            )
            .offset(y = AppTheme.dimens.selectionOffset)
            .wrapContentSize()
    ) {
        // Outline drawn over the selected card
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(AppTheme.dimens.smallCornerRadius))
                .border(
                    BorderStroke(
                        AppTheme.dimens.selectionBorderWidth,
                        LowesColor.accent
                    )
                )
        ) {}
        // A filled accent-colored Card with no content. It is sized by its wrapped content and its
        // start padding.
        Card(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = AppTheme.dimens.horizontalPadding),
            shape = RoundedCornerShape(AppTheme.dimens.selectionCornerRadius),
            backgroundColor = LowesColor.accent,
        ) {}
    }
}
