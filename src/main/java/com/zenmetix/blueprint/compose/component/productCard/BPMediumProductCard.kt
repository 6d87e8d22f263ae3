package com.zenmetix.blueprint.compose.component.productCard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.zenmetix.blueprint.compose.component.badge.BPBadge
import com.zenmetix.blueprint.compose.component.badge.BadgeType
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.checkbox.BPCheckBox
import com.zenmetix.blueprint.compose.component.productCard.price.BPProductCardPrice
import com.zenmetix.blueprint.compose.component.ratings.BPRating
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Medium product card with an optional image on the left, product details in the middle and an
 * optional checkbox on the right. A badge is overlaid on the top-start corner when one is set.
 */
@Composable
fun BPMediumProductCard(uiModel: ProductCardUiModel) {
    Box(contentAlignment = Alignment.TopStart) {
        Card(
            modifier = Modifier.clickable(onClick = {
                uiModel.onProductCardClick?.invoke(uiModel.omniItemId.orEmpty())
            }),
            colors = CardDefaults.cardColors(containerColor = BPColor.Backgrounds.card)
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(
                    horizontal = BPSize.cardPadding,
                    vertical = BPSize.cardVerticalPadding
                )
            ) {
                // With a null or empty URL the whole image column and its end padding are left
                // out, and the information column starts at the card padding.
                if (!uiModel.imageUrl.isNullOrEmpty()) {
                    // image size depends on the requested image type
                    val imageWidth =
                        when (uiModel.imageType) {
                            // Any other image type, including null, falls back to the default
                            // size.
                            ImageType.SMALL -> BPSize.smallImageSize
                            ImageType.MEDIUM -> BPSize.mediumImageSize
                            else -> BPSize.defaultImageSize
                        }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(end = BPSize.cardPadding),

                    ) {
                        // product image
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .size(imageWidth)
                                .clip(RoundedCornerShape(BPSize.imageCornerRadius))
                                .background(BPColor.Backgrounds.imagePlaceholder, RectangleShape)
                        ) {
                            // Fit keeps the whole image visible. Any letterboxed area shows the
                            // placeholder background, and the clip above rounds its corners.
                            Image(
                                painter = rememberImagePainter(
                                    request =
                                    ImageRequest.Builder(LocalContext.current)
                                        .data(uiModel.imageUrl)
                                        .build(),
                                    imageLoader = LocalImageLoader.current
                                ),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        BPSize.contentSpacing,
                        Alignment.Top
                    ),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f, fill = true)
                ) {
                    ProductCardInformation(uiModel)
                }
                uiModel.checkboxInfo?.let {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    ) {
                        ProductCardCheckbox(it)
                    }
                }
            }
        }
        // The badge is drawn after the Card inside the same Box, so it overlays the card's
        // top-start corner instead of taking layout space.
        uiModel.badge?.let {
            Box(
                modifier = Modifier.align(Alignment.TopStart)
            ) {
                // With no badge type given, the badge uses the commerce style.
                BPBadge(it, uiModel.badgeType ?: BadgeType.COMMERCE)
            }
        }
    }
}

@Composable
fun ProductCardButton(model: ProductCardButtonUiModel) {
    // A literal text wins over textResId. If both are null, the button gets null text.
    val displayText = model.text ?: model.textResId?.let { stringResource(id = it) }
    BPButton(
        content = ButtonContentUiModel(
            iconRes = model.icon,
            text = displayText,
            contentDescription = model.iconContentDescription
        ),
        enabled = model.enabled,
        onClick = { model.onClick?.invoke() }
    )
}

@Composable
fun ProductCardCheckbox(model: ProductCardCheckboxUiModel?) {
    model?.let {
        // The state is seeded from isSelected only on first composition; a later model with a
        // different isSelected does not reset it while this composable stays in the tree.
        val checkedState = remember { mutableStateOf(it.isSelected) }
        // The checkbox is held in a square the size of the card padding and aligned to its end
        // edge.
        Box(contentAlignment = Alignment.CenterEnd, modifier = Modifier.size(BPSize.cardPadding)) {
            BPCheckBox(
                checkedState = checkedState.value,
                onCheckedChange = {
                    checkedState.value = it
                    model.onCheckboxSelectionChange?.invoke(it)
                }
            )
        }
    }
}

/**
 * Each section below appears only when its field is set. The top-to-bottom order here is the order
 * shown on the card.
 */
@Composable
fun ProductCardInformation(model: ProductCardUiModel) {
    // Passing false turns off the platform's extra font padding, so caption lines sit tight within
    // the content spacing.
    val smallTextStyle = BPFont.caption.copy(platformStyle = PlatformTextStyle(false))
    model.sponsored?.let {
        Text(
            text = it,
            color = BPColor.Labels.secondary,
            style = smallTextStyle
        )
    }
    val annotatedText = buildAnnotatedString {
        model.brand?.let {
            val brandTextStyle = SpanStyle(
                color = BPColor.Labels.primary,
                fontSize = BPFont.brand.fontSize,
                fontWeight = BPFont.brand.fontWeight,
                fontStyle = BPFont.brand.fontStyle,
                fontFamily = BPFont.brand.fontFamily
            )
            withStyle(brandTextStyle) { append(it, " ") }
        }
        model.description?.let {
            val description = SpanStyle(
                color = BPColor.Constant.text,
                fontSize = BPFont.body.fontSize,
                fontWeight = BPFont.body.fontWeight,
                fontStyle = BPFont.body.fontStyle,
                fontFamily = BPFont.body.fontFamily
            )
            withStyle(description) { append(it) }
        }
    }
    // Brand and description share one Text, so the three-line limit and the ellipsis apply to both
    // together. With both null, an empty Text is still laid out.
    Text(
        text = annotatedText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = LocalTextStyle.current.copy(lineHeight = 20.sp, platformStyle = PlatformTextStyle(false))
    )
    model.price?.let {
        BPProductCardPrice(model = it)
    }
    model.savingsInfo?.let {
        Text(
            text = it,
            color = BPColor.Labels.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = smallTextStyle
        )
    }
    model.employeeSavingsInfo?.let {
        Text(
            text = it,
            color = BPColor.Labels.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = smallTextStyle
        )
    }
    model.rebatesInfo?.let {
        ProductCardRebates(model = it)
    }
    model.promoInfo?.let {
        Text(
            text = it,
            color = BPColor.Accents.promo,
            style = smallTextStyle
        )
    }
    // A null showRatings counts as false, so ratings appear only when explicitly enabled.
    if (model.showRatings == true) {
        BPRating(rating = model.rating, count = model.reviewCount)
    }
    model.boughtLastWeek?.let {
        ProductCardBoughtLastWeek(text = it)
    }
    model.installAvailableText?.let {
        ProductCardInstallAvailable(it)
    }
    if (model.isPartOfCollection) {
        ProductCardLink(text = "Shop the Set", onClick = {})
    }
    model.buttonInfo?.let {
        ProductCardButton(model = it)
    }
}
