package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.LocationUIModel
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty

@Composable
fun CreateTitle(title: String) {
    Text(
        text = title,
        color = LowesColor.titleText,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun CreateDescription(description: String) {
    // selectionCornerRadius is reused here as the top gap between title and description, so
    // changing that theme value also moves this text.
    Text(
        text = description,
        modifier = Modifier
            .padding(start = 0.dp, top = AppTheme.dimens.selectionCornerRadius, end = 0.dp, bottom = AppTheme.dimens.descriptionBottomPadding),
        color = LowesColor.bodyText
    )
}

@Composable
fun CreateUICard(
    locationUIModel: LocationUIModel,
    onCardClick: (PaintConfiguratorProperty, String) -> Unit
) {
    // Modifier of the clickable card inside the surface
    val cardModifier = Modifier
        .height(AppTheme.dimens.cardHeight)
        .fillMaxWidth(1f)
        .background(
            color = Color.White,
            shape = RectangleShape
        )
    // A disabled item is drawn at half opacity and its click is also turned off below, so the two
    // states stay in step through isEnabled.
    Surface(
        modifier = Modifier
            .alpha(if (locationUIModel.isEnabled) 1f else 0.5f)
            .padding(vertical = AppTheme.dimens.itemSpacing)
            .wrapContentSize()
    ) {
        Box(
            modifier = Modifier
                .padding(start = AppTheme.dimens.horizontalPadding, top = AppTheme.dimens.itemSpacing, end = AppTheme.dimens.horizontalPadding)
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the border colour changes with selection; the width stays the same, so
            // selecting a card does not shift its layout.
            val border = if (locationUIModel.isSelected)
                BorderStroke(AppTheme.dimens.cardBorderWidth, LowesColor.selectionAccent)
            else
                BorderStroke(AppTheme.dimens.cardBorderWidth, LowesColor.cardBorder)
            // The clickable is chained onto cardModifier after the fixed height and background, so
            // the tappable area is the full card height and width.
            Card(
                modifier = cardModifier
                    .clickable(
                        enabled = locationUIModel.isEnabled,
                        onClick = { onCardClick(PaintConfiguratorProperty.TYPE, locationUIModel.title) }
                    ),
                shape = RoundedCornerShape(AppTheme.dimens.cardCornerRadius),
                border = border,
                content = {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = AppTheme.dimens.cardHorizontalPadding,
                                end = AppTheme.dimens.cardHorizontalPadding,
                                top = AppTheme.dimens.cardVerticalPadding,
                                bottom = AppTheme.dimens.cardVerticalPadding
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        CreateTitle(locationUIModel.title)
                        CreateDescription(locationUIModel.description)
                        // Weight 5 lets the image and feature row take the remaining height inside
                        // the fixed-height card after the title and description.
                        Row(
                            modifier = Modifier.fillMaxWidth(1f).weight(5f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Image and bullet box split the row width 2:3 by weight. Example:
                            // with 250dp free after the spacer, the image gets 100dp and the
                            // bullets 150dp. The empty content description keeps the image out of
                            // spoken output.
                            CreateImageCard(locationUIModel.imageDrawable,
                                "", Modifier.weight(2f))

                            Spacer(modifier = Modifier.size(AppTheme.dimens.cardVerticalPadding))

                            CreateBulletFeatures( locationUIModel.features,
                                Modifier.weight(3f))
                        }
                    }
                }
            )
            // The selection overlay is drawn after the Card inside the same Box, so it paints on
            // top of the card's top-start corner; only selected items get it.
            if (locationUIModel.isSelected) {
                CreateBorderForCardSelection()
            }
        }
    }
}

@Composable
fun CreateBorderForCardSelection() {
    // The offset moves the overlay by selectionOffset without changing how much space it takes, so
    // it can overlap the card edge without pushing siblings.
    Box(
        modifier = Modifier
            .padding(start = AppTheme.dimens.horizontalPadding, top = AppTheme.dimens.contentSpacing, end = AppTheme.dimens.horizontalPadding)
            .offset(y = AppTheme.dimens.selectionOffset)
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Empty box that only draws the rounded selection border
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(AppTheme.dimens.selectionCornerRadius))
                .border(BorderStroke(AppTheme.dimens.selectionBorderWidth, LowesColor.selectionAccent))
        ) {
        }
        // This Card has no content, so its size comes from padding and wrapContentSize alone; it
        // only shows the selection accent colour as a badge.
        Card(
            modifier = Modifier.wrapContentSize().padding(start = AppTheme.dimens.horizontalPadding),
            shape = RoundedCornerShape(AppTheme.dimens.selectionCardCornerRadius),
            backgroundColor = LowesColor.selectionAccent,
            border = null,
            content = {
            },
        )
    }
}

@Composable
fun CreateImageCard(resourceId: Int, contentDescription: String, modifier: Modifier) {
    // The padding comes after width and height, so it sits inside imageSize and shrinks the drawn
    // image rather than widening it.
    Image(
        painter = painterResource(resourceId),
        contentDescription = contentDescription,
        modifier =  modifier.width(AppTheme.dimens.imageSize)
            .height(AppTheme.dimens.imageSize)
            .padding(end = AppTheme.dimens.horizontalPadding),
        alignment = Alignment.Center,
    )
}

/**
 * The default list reads string resources, so it has to be built inside composition. By default
 * only the interior entry is enabled and neither entry is selected.
 */
@Composable
fun CreateHelpMeChooseLocationUI(
    items: List<LocationUIModel> = mutableListOf(
        LocationUIModel(
            title = stringResource(R.string.INTR),
            imageDrawable = R.drawable.ic_interior_room_scene,
            description = stringResource(R.string.SELECT_ROOM),
            features = stringArrayResource(R.array.Indoor_Details).toList(),
            isEnabled = true,
            isSelected = false,
        ),
        LocationUIModel(
            title = stringResource(R.string.EXTR),
            imageDrawable = R.drawable.ic_exterior_room_scene,
            description = stringResource(R.string.SELECT_EX),
            features = stringArrayResource(R.array.Ex_Details).toList(),
            isEnabled = false,
            isSelected = false,
        )
    ),
    onCardClick: (PaintConfiguratorProperty, String) -> Unit = { _, _ -> }

) {
    LazyColumn {
        // The row's own title is forwarded with TYPE regardless of what CreateUICard reports; the
        // callback's arguments are ignored.
        items(items) {
            // A click always reports the card's title as the selected type
            CreateUICard(it) { type, value ->
                onCardClick(PaintConfiguratorProperty.TYPE, it.title)
            }
        }
    }
}

@Composable
fun CreateBulletFeatures(items: List<String>, modifier: Modifier) {
    // The height matches the image so both halves of the row line up. The clip is applied before
    // the background, so the background gets rounded corners.
    Box(
        modifier = modifier
            .height(AppTheme.dimens.imageSize)
            .clip(RoundedCornerShape(AppTheme.dimens.cardCornerRadius))
            .background(
                color = LowesColor.featureBackground,
                shape = RectangleShape
            )
            .padding(top = AppTheme.dimens.contentSpacing, bottom = AppTheme.dimens.contentSpacing),
        contentAlignment = Alignment.CenterStart
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each feature string becomes one bullet row. An empty list leaves an empty tinted box
            // at image height.
            items.forEach {
                Row(
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimens.horizontalPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The Canvas has no size of its own, so the circle is drawn from its origin.
                    // The centre values are raw pixels, not dp, so the bullet's position relative
                    // to the text varies with screen density.
                    Canvas(
                        modifier = Modifier
                            .padding(start = AppTheme.dimens.bulletStartPadding, top = AppTheme.dimens.bulletTopPadding),
                        onDraw = {
                            drawCircle(LowesColor.bodyText, radius = 4f, center = Offset(0f, 25f))
                        },
                    )
                    Text(
                        text = it,
                        modifier = Modifier
                            .width(AppTheme.dimens.bulletTextWidth)
                            .padding(start = AppTheme.dimens.itemSpacing, top = AppTheme.dimens.bulletTopPadding),
                        fontSize = AppTheme.dimens.bulletTextSize,
                        fontWeight = FontWeight.Medium,
                        lineHeight = AppTheme.dimens.bulletLineHeight,
                    )
                }
            }
        }
    }
}
