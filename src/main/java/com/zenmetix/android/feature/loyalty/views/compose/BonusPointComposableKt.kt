package com.zenmetix.android.feature.loyalty.views.compose

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

import coil3.request.ImageRequest
import coil3.size.Scale
import coil3.size.Size

import com.zenmetix.android.R
import com.zenmetix.android.aux_loyalty.data.uimodel.PROPointBoosterUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.TnCUIModel
import com.zenmetix.android.aux_loyalty.view.compose.diy.TnCComposable
import com.zenmetix.android.core.coil.Coil3Composable
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.android.core.compose.banner.Card
import com.zenmetix.android.core.compose.banner.CardItem
import com.zenmetix.android.core.compose.banner.models.CardActions
import com.zenmetix.android.core.compose.banner.models.CardHolderActions
import com.zenmetix.android.core.compose.banner.models.CardHolderUIModel
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.android.core.compose.noRippleClickable
import com.zenmetix.android.feature.loyalty.views.compose.campaign_banner.ProCampaignBannerComposable
import com.zenmetix.android.feature.loyalty.views.ui_model.BonusPointUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun BonusPoint(bonusPointUIModel: BonusPointUIModel, isPro: Boolean, isCompact: Boolean) {
    BonusPointContent(bonusPointUIModel, isPro, isCompact)
}

@Composable
fun BonusPointContent(
    bonusPointModel: BonusPointUIModel,
    isPro: Boolean,
    isCompact: Boolean
) {
    val helpText = stringResource(R.string.my_pro_welcome_message)
    // The footer help text and info icon belong to the outer card holder, and tapping them calls
    // onHelpClick, separate from the bonus points footer below.
    val cardHolderUIModel = CardHolderUIModel(
        bottomText = helpText,
        bottomTextIcon = painterResource(id = R.drawable.ic_blue_info),
        bottomTextColor = BPColor.Accents.info,
    )

    Card(
        modifier = Modifier.fillMaxWidth(),
        cardHolderUIModel = cardHolderUIModel,
        cardHolderActions = CardHolderActions(
            onFooterClick = bonusPointModel.onHelpClick
        )
    ) {
        CardBackground {
            val subHeaderColor: Color
            val currentPoints: String
            // Subheader colour and message both follow hasBonusPoints, so the two always change
            // together.
            if (!bonusPointModel.isNegativeBonusPoint) {
                subHeaderColor = BPColor.Accents.positive
                currentPoints = stringResource(R.string.my_pro_next_review_message)
            } else {
                subHeaderColor = BPColor.Labels.secondary
                currentPoints = stringResource(R.string.my_pro_no_points_message)
            }

            Column {
                val numberOfBonusPoints =
                    bonusPointModel.bonusPoints
                val header = BPFont.headline
                val detailText = BPFont.body
                val footerText = BPFont.footnote

                CardItem(
                    CardUIModel(
                        title = buildAnnotatedString {
                            append(stringResource(R.string.my_pro_bonus_points_header_label))
                        },
                        subtitle = buildAnnotatedString {
                            // The points value is appended as it stands, without any number
                            // formatting here.
                            append(numberOfBonusPoints)
                        },
                        rightText = currentPoints,
                        titleStyle = TextStyle(
                            color = BPColor.Labels.primary,
                            fontSize = header.fontSize,
                            fontWeight = header.fontWeight,
                            letterSpacing = AppTheme.dimens.letterSpacing,
                            lineHeight = header.lineHeight
                        ),
                        subtitleStyle = TextStyle(
                            color = subHeaderColor,
                            fontSize = detailText.fontSize,
                            fontWeight = detailText.fontWeight
                        ),
                        rightTextStyle = footerText.copy(color = BPColor.Accents.link),
                        actions = CardActions(
                            onClick = bonusPointModel.onRedeemBonusPointsClick
                        )
                    )
                )

                // Safe-call plus "== true" treats a null banner the same as a hidden one.
                if (bonusPointModel.proCampaignBannerUIModel?.isVisible == true) {
                    ProCampaignBannerComposable(
                        bonusPointModel.proCampaignBannerUIModel,
                        isPro,
                        isCompact,
                        bonusPointModel.proCampaignFooterLinkAction,
                        bonusPointModel.proCampaignBodyAction ?: {}
                    )
                }
            }
        }
    }
    // The booster banner sits outside the card and is drawn after it, so it still shows when the
    // card has no campaign banner.
    ProPointBoosterBanner(boosterModel = bonusPointModel.proPointBoosterUIModel, bonusPointModel.proPointBoosterClickAction, isPro, isCompact)
}

@Composable
fun ProMessiBannerTermsCompose(termsModel: TnCUIModel?, isPro: Boolean) {
    // Terms and conditions click
    termsModel?.let {
        // The remembered flag lives inside let, so it only exists while a terms model is present;
        // when the model turns null the state is dropped and the dialog starts closed again.
        var showTerms by remember { mutableStateOf(false) }
        // The terms composable is shown until its close listener resets the flag.
        if (showTerms) {
            TnCComposable(
                isPro = isPro,
                model = termsModel,
                onCloseListener = {
                    showTerms = false
                }
            )
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = BPSize.textPadding)
                .noRippleClickable(
                    onTap = {
                        showTerms = true
                    }
                ),
            text = stringResource(R.string.learn_more),
            style = BPFont.caption.copy(color = BPColor.Materials.Accents.link)
        )
    }
}

@Composable
fun ProPointBoosterBanner(
    boosterModel: PROPointBoosterUIModel?,
    onClick: (() -> Unit)?,
    isPro: Boolean,
    isCompact: Boolean
) {
    // Pro members get proImageUrl, everyone else imageUrl; with no booster model this is null and
    // nothing below renders.
    val imageUrl = if (isPro) boosterModel?.proImageUrl else boosterModel?.imageUrl

    boosterModel?.let {
        // The banner and its terms link render only when the booster is enabled and the image URL
        // chosen for the member type is non-null and non-empty; a missing pro image hides the
        // banner for pro members even if the standard image exists.
        if (boosterModel.isEnabled && !imageUrl.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = BPSize.bannerTopPadding, bottom = BPSize.bannerBottomPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Compact pro layouts use a fixed square size; all other cases stretch to full
                // width with the height following the image.
                Coil3Composable(
                    (if (isPro && isCompact) Modifier
                        .size(BPSize.compactImageSize)
                        .wrapContentHeight() else Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(1f))
                        .clickable { onClick?.invoke() }
                        .clip(shape = RoundedCornerShape(BPSize.cornerRadius)),
                    imageUrl,
                    imageUrl,
                    ImageRequest.Builder(LocalContext.current as Context)
                        .size(Size.ORIGINAL)
                        .scale(Scale.FIT),
                    null,
                    contentScale = ContentScale.Crop
                )
            }
            // Terms appear only together with a visible booster banner; a null terms model adds no
            // link.
            ProMessiBannerTermsCompose(termsModel = boosterModel.termsAndConditions, isPro)
        }
    }
}
