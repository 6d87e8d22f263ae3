package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.SheenUIModel
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty

/**
 * The default list holds one selected sample sheen, so calling this without a list still shows a
 * card.
 */
@Composable
fun CreateHelpMeChooseSheenUI(
    list: List<SheenUIModel> = listOf(
        SheenUIModel(
            "FLat/Matte",
            "This is a description",
            listOf(
                LowesColor.sampleSheenColor,
                LowesColor.sampleSheenColor,
            ),
            listOfSpaces = listOf("Bedroom", "Living"),
            isSelected = true
        )
    ),
    onCardClick: (value: PaintConfiguratorProperty, name: String) -> Unit
) {
    LazyColumn {
        // Each item is keyed by its title, so two models with the same title in one list would
        // throw at runtime; titles must be unique within the list.
        items(count = list.size, key = { item -> list[item].title }, itemContent = {
            val model = list[it]
            createSheenCard(
                sheenUIModel = model
            ) { _, _ ->
                onCardClick(PaintConfiguratorProperty.SHEEN, model.title)
            }
        })
    }
}

@Composable
fun createSheenCard(sheenUIModel: SheenUIModel, onCardClick: (PaintConfiguratorProperty, String) -> Unit) {
    // Disabled sheens are shown faded
    Surface(
        modifier = Modifier
            .alpha(if (sheenUIModel.isEnabled) 1f else 0.5f)
            .padding(vertical = AppTheme.dimens.spacingMedium)
            .wrapContentSize()
    ) {
        Box(
            modifier = Modifier
                .padding(
                    start = AppTheme.dimens.spacingLarge,
                    end = AppTheme.dimens.spacingLarge,
                    top = AppTheme.dimens.spacingMedium
                )
                .wrapContentSize()
        ) {
            // Selected cards get the LowesColor.selectedAccent stroke, the same colour used by the selection
            // marker, and unselected cards get LowesColor.unselectedBorder; the width stays the same either way
            // so the layout does not shift on selection.
            val border =
                if (sheenUIModel.isSelected) BorderStroke(
                    AppTheme.dimens.borderStrokeWidth,
                    LowesColor.selectedAccent
                ) else {
                    BorderStroke(AppTheme.dimens.borderStrokeWidth, LowesColor.unselectedBorder)
                }
            Card(
                modifier = Modifier
                    .clickable(
                        enabled = sheenUIModel.isEnabled,
                        onClick = { onCardClick(PaintConfiguratorProperty.SHEEN, sheenUIModel.title) }
                    ),
                shape = RoundedCornerShape(AppTheme.dimens.cornerRadiusSmall),
                border = border
            ) {
                Column {
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier.padding(start = AppTheme.dimens.spacingLarge)
                    ) {
                        Spacer(modifier = Modifier.size(AppTheme.dimens.spacingLarge))
                        Text(
                            text = sheenUIModel.title,
                            color = LowesColor.cardTitleText,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(modifier = Modifier.size(AppTheme.dimens.spacingMedium))
                        Text(
                            text = sheenUIModel.description,
                            color = LowesColor.cardBodyText,
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier.padding(end = AppTheme.dimens.spacingMedium),
                            lineHeight = AppTheme.dimens.lineHeight
                        )
                    }
                    Spacer(modifier = Modifier.size(AppTheme.dimens.spacingLarge))
                    Row(
                        Modifier.padding(
                            start = AppTheme.dimens.spacingLarge,
                            end = AppTheme.dimens.spacingLarge,
                            bottom = AppTheme.dimens.spacingLarge
                        ),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .size(
                                    width = AppTheme.dimens.swatchWidth,
                                    height = AppTheme.dimens.swatchHeight
                                )
                                .clip(
                                    RoundedCornerShape(
                                        AppTheme.dimens.cornerRadiusSmall
                                    )
                                )
                                .background(
                                    Brush
                                        .linearGradient(colors = sheenUIModel.colors)
                                )
                        )

                        Spacer(modifier = Modifier.size(AppTheme.dimens.spacingLarge))
                        // Fixed to the swatch height so the spaces panel lines up with the swatch;
                        // a long listOfSpaces is clipped at that height instead of making the row
                        // taller.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(AppTheme.dimens.swatchHeight)
                                .clip(RoundedCornerShape(AppTheme.dimens.cornerRadiusSmall))
                                .background(LowesColor.finishDescriptionBackground)
                        ) {
                            Text(
                                text = stringResource(id = R.string.feature_select_finish_desc),
                                fontWeight = FontWeight.Bold,
                                fontSize = AppTheme.dimens.subtitleFontSize,
                                modifier = Modifier.padding(
                                    start = AppTheme.dimens.spacingLarge,
                                    top = AppTheme.dimens.spacingLarge
                                )
                            )

                            Spacer(modifier = Modifier.size(AppTheme.dimens.spacingTiny))
                            Column {
                                // One bullet row per space; an empty listOfSpaces leaves only the
                                // heading text.
                                sheenUIModel.listOfSpaces.forEach {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.padding(start = AppTheme.dimens.spacingLarge)
                                    ) {
                                        // The bullet is a circle sized spacingTiny; drawCircle
                                        // with no radius fills the smaller side of that square
                                        // canvas.
                                        Canvas(
                                            modifier = Modifier.size(AppTheme.dimens.spacingTiny),
                                            onDraw = {
                                                drawCircle(
                                                    color = LowesColor.cardBodyText,
                                                )
                                            })
                                        Text(
                                            text = it,
                                            fontWeight = FontWeight.Normal,
                                            fontSize = AppTheme.dimens.subtitleFontSize,
                                            modifier = Modifier.padding(start = AppTheme.dimens.spacingTiny)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Drawn after the Card inside the same Box, so the selection marker stacks on top of
            // the card rather than below it; it only appears when isSelected is true.
            if (sheenUIModel.isSelected) createBorderForCardSelection()
        }
    }
}

@Composable
fun createBorderForCardSelection() {
    // Padding and offset place the marker over the card's top edge; the top padding
    // (spacingMediumLarge) goes beyond the card Box's spacingMedium so the marker sits in line
    // with the card's border.
    Box(
        modifier = Modifier
            .padding(
                start = AppTheme.dimens.spacingLarge,
                top = AppTheme.dimens.spacingMediumLarge,
                end = AppTheme.dimens.spacingLarge
            )
            .offset(y = AppTheme.dimens.cardSelectionOffset)
            .wrapContentSize()
    ) {
        // This Box has no size and no content, so its border takes up zero area; only the Card
        // below gives the marker a visible shape.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(AppTheme.dimens.cornerRadius))
                .border(AppTheme.dimens.borderWidth, LowesColor.selectedAccent),
        ) {
        }
        // An empty Card filled with LowesColor.selectedAccent, so its visible size comes from wrapContentSize
        // and the start padding.
        Card(
            shape = RoundedCornerShape(AppTheme.dimens.cardCornerRadius),
            backgroundColor = LowesColor.selectedAccent,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = AppTheme.dimens.spacingLarge)
        ) {

        }
    }

}
