package com.zenmetix.android.core.compose.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.android.R
import com.zenmetix.android.core.coil.Coil3Composable
import com.zenmetix.android.core.compose.banner.models.CardActions
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Hero card: a fixed-height box with a background, a centred image area with an optional caption,
 * and an optional footer card.
 */
@Composable
fun CardHero(cardHeroUiModel: CardHeroUIModel) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .clickable(onClick = cardHeroUiModel.onCardClick ?: {})
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(BPSize.heroHeight)
        ) {
            // Drawn first so it sits behind the image area and the footer; later children of the
            // Box paint on top.
            ContentBackground(cardHeroUiModel.contentBackgroundPainter)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(BPSize.heroImageHeight),
                contentAlignment = Alignment.Center
            ) {
                // Both layers share the passed modifier, so each fills the full width and height
                // of the image area.
                ImageWithBackground(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    painter = cardHeroUiModel.backgroundImagePainter,
                    secondPainter = cardHeroUiModel.foreGroundImagePainter,
                    scale = ContentScale.FillHeight
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With a non-null imageUrl the remote image is shown and imagePainter is
                    // ignored.
                    ImageWithUrl(
                        modifier = cardHeroUiModel.modifierContentImage,
                        url = cardHeroUiModel.imageUrl,
                        painter = cardHeroUiModel.imagePainter
                    )

                    // The caption is shown only when contentDescription is non-null.
                    cardHeroUiModel.contentDescription?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(
                                    start = BPSize.textPaddingHorizontal,
                                    top = BPSize.textPaddingVertical,
                                    end = BPSize.textPaddingHorizontal,
                                    bottom = BPSize.textPaddingVertical
                                ),
                            color = BPColor.Labels.text,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // Aligned to BottomCenter inside the hero box, the footer overlays the lower part of
            // the hero instead of stacking below it.
            cardHeroUiModel.footerTitle?.let { footerTitle ->
                Box(
                    modifier = Modifier
                        .background(color = BPColor.Accents.background, shape = RectangleShape)
                        .height(BPSize.footerHeight)
                        .align(Alignment.BottomCenter),
                    contentAlignment = Alignment.Center
                ) {
                    // The footer card only appears when footerTitle is non-null. A null
                    // footerDescription yields an empty annotated string rather than omitting the
                    // description. The right icon falls back to the card click handler when
                    // onRightIconClick is null.
                    CardComposable(
                        model = CardUIModel(
                            title = buildAnnotatedString { append(footerTitle) },
                            subtitle = buildAnnotatedString { cardHeroUiModel.footerDescription?.let { append(it) } },
                            endIcon = painterResource(id = R.drawable.ic_chevron_right),
                            titleStyle = BPFont.titleStyle.copy(
                                color = BPColor.Accents.foreground,
                            ),
                            subtitleStyle = BPFont.bodyStyle.copy(
                                color = BPColor.Labels.text,
                            ),
                            actions = CardActions(onClick = cardHeroUiModel.onRightIconClick ?: cardHeroUiModel.onCardClick),
                            iconModifier = Modifier.size(BPSize.iconSize),
                            iconTint = BPColor.Labels.text,
                        )
                    )

                }
            }
        }
    }
}

@Composable
private fun ContentBackground(painter: Painter?) {
    ImageWithUrl(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        painter = painter,
        scale = ContentScale.FillHeight
    )
}

@Composable
private fun ImageWithBackground(
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    secondPainter: Painter? = null,
    scale: ContentScale = ContentScale.Crop
) {
    Box(
        modifier = modifier
    ) {
        // The background painter is drawn before the foreground painter, so the foreground lies
        // over it; either may be absent.
        painter?.let {
            ImageWithUrl(
                modifier = modifier,
                painter = it,
                contentDescription = "",
                scale = scale
            )
        }
        secondPainter?.let {
            ImageWithUrl(
                modifier = modifier,
                painter = it,
                contentDescription = "",
                scale = scale
            )
        }
    }
}

/**
 * Shows either a remote image by URL or a local painter, never both.
 */
@Composable
private fun ImageWithUrl(
    modifier: Modifier = Modifier,
    url: String? = null,
    painter: Painter? = null,
    contentDescription: String? = "",
    scale: ContentScale = ContentScale.Crop
) {
    // The same modifier is applied both to this column and to the image inside it, so size
    // constraints act on both.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // A remote image takes precedence; the painter is only drawn when there is no URL.
        if (url != null) {
            // Coil always loads with FillHeight here, so the scale argument only applies to the
            // painter branch.
            Coil3Composable(
                modifier = modifier,
                imageUrl = url,
                contentDescription = contentDescription,
                contentScale = ContentScale.FillHeight,
            )
        } else {
            // With neither a URL nor a painter, this draws an empty column.
            painter?.let {
                Image(
                    painter = it,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    contentScale = scale
                )
            }
        }
    }
}
