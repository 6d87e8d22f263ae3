package com.zenmetix.android.feature.loyalty.views.compose

import com.zenmetix.android.feature.loyalty.R
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.HtmlTextUIModel
import com.zenmetix.android.core.compose.alert.AlertType
import com.zenmetix.android.core.compose.alert.BPNotification
import com.zenmetix.android.core.remoteconfig.model.BannerInfo
import com.zenmetix.android.feature.loyalty.views.ui_model.AlertBannerUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

import java.util.Locale

@Composable
fun LoyaltyAlertBanner(alertBannerUIModel: AlertBannerUIModel) {
    // The bonus-point banner takes priority over every other banner and needs both the remote flag
    // and the model flag set.
    if (alertBannerUIModel.eoyBannerUIModel?.isBonusPointEnabled == true && alertBannerUIModel.showBonusPointsBanner) {
        ShowBonusPointBanner(alertBannerUIModel)
    } else if (alertBannerUIModel.showLoyaltyAlertBanner) {
        val tierTypeName = alertBannerUIModel.tierName ?: ""
        // Resolved before the branch so the alert type follows the EOY banner's remote type.
        val type = resolveAlertType(alertBannerUIModel.eoyBannerUIModel?.bannerInfo)
        // An enabled EOY banner replaces the escalation message; a null or disabled one falls
        // through to the run block.
        alertBannerUIModel.eoyBannerUIModel?.takeIf { it.isEnabled }?.let {
            BPNotification(
                title = alertBannerUIModel.title,
                alertMessage = it.bannerInfo?.description,
                actionButtonText = buildAnnotatedString {
                    append(it.faqText)
                },
                type = type,
                actionButtonClicked = alertBannerUIModel.onFaqMoreInfoClick
            )
        } ?: run {
            val values = alertBannerUIModel.escalationBannerMessage
            val baseColor = BPColor.Labels.text
            // Superscript label, then the message with the tier name emphasized
            val labelAnnotated = buildAnnotatedString {
                // The thank-you label is superscripted inside the base-colour span so it keeps the
                // label colour.
                withStyle(
                    SpanStyle(
                        color = baseColor
                    )
                ) {
                    withStyle(
                        style = SpanStyle(
                            fontSize = AppTheme.dimens.superscriptSize,
                            baselineShift = BaselineShift.Superscript
                        )
                    ) {
                        append(stringResource(R.string.thank_you))
                    }
                    // With a tier name absent from the message, substringBefore returns the whole
                    // message here.
                    append(values.substringBefore(tierTypeName))
                }
                withStyle(
                    SpanStyle(
                        color = baseColor,
                        fontWeight = BPFont.emphasisStyle.fontWeight,
                        fontStyle = BPFont.emphasisStyle.fontStyle
                    )
                ) {
                    // When the tier name is missing from the message, nothing is appended; with an
                    // empty tier name this appends nothing.
                    if (tierTypeName in values) {
                        append(tierTypeName)
                    }
                }
                withStyle(
                    SpanStyle(
                        color = baseColor
                    )
                ) {
                    // missingDelimiterValue repeats the whole message after the prefix when the
                    // tier name is not found, so the text can appear twice.
                    append(
                        values.substringAfter(
                            tierTypeName,
                            missingDelimiterValue = values
                        )
                    )
                }
            }
            BPNotification(
                labelAnnotated = labelAnnotated,
                type = AlertType.SUCCESS
            )
        }
    }
}

@Composable
fun ShowBonusPointBanner(model: AlertBannerUIModel) {
    // Nothing is drawn, not even the spacer, when the bonus banner or its message is null.
    val txt = model.eoyBannerUIModel?.bonusPointBanner?.description
    txt?.let {
        Spacer(Modifier.height(BPSize.itemSpacing))
        BPNotification(
            type = resolveAlertType(model.eoyBannerUIModel?.bonusPointBanner),
            htmlTextUIModel = HtmlTextUIModel(
                false,
                text = it,
                textColor = BPColor.Constant.text.toArgb(),
                linkTextColor = BPColor.Constant.link.toArgb()
            )
        )
    }
}

@Composable
fun resolveAlertType(info: BannerInfo?): AlertType {
    // Matching is case-insensitive via Locale.ROOT so the device locale cannot change the letters;
    // unknown or null types fall back to INFO.
    return when (info?.type?.uppercase(Locale.ROOT)) {
        AlertType.INFO.name -> AlertType.INFO
        AlertType.WARNING.name -> AlertType.WARNING
        AlertType.ERROR.name -> AlertType.ERROR
        AlertType.SUCCESS.name -> AlertType.SUCCESS
        else -> AlertType.INFO
    }
}
