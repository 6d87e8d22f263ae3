package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.buildAnnotatedString

import com.zenmetix.android.core.compose.alert.AlertType
import com.zenmetix.android.core.compose.alert.BPNotification
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel
import com.zenmetix.android.feature.loyalty.views.ui_model.GiftCardBannerUIModel
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun GiftCardAlertBannerComposable(
    giftCardBannerUIModel: GiftCardBannerUIModel,
    states: LoyaltyDashboardViewModel.DashboardStates?
) {
    // When bannerVisible is false nothing is composed, not even the tagged box, so tests looking
    // for the tag will not find it.
    if (giftCardBannerUIModel.isBannerVisible) {
        Box(
            Modifier
                .testTag(giftCardBannerUIModel.claimStatusBannerTestTag)
                .fillMaxWidth()
                .padding(BPSize.bannerPadding)) {
            // A null state matches neither Success nor Loading, so it shows the failure banner,
            // while Loading shows nothing inside the padded box.
            if (states == LoyaltyDashboardViewModel.DashboardStates.Success) {
                GiftCardSuccessAlertBanner(model = giftCardBannerUIModel)
            } else if (states != LoyaltyDashboardViewModel.DashboardStates.Loading) {
                GiftCardFailureAlertBanner(model = giftCardBannerUIModel)
            }
        }
    }
}

/*Failure banner if gift card is not claimed*/
@Composable
fun GiftCardFailureAlertBanner(
    model: GiftCardBannerUIModel
) {
    BPNotification(
        title = model.titleFailure,
        alertMessage = model.descriptionFailure,
        type = AlertType.ERROR_INVERSE,
        fadeoutDuration = model.timeToFadeOut,
        onDismissed = { model.onBannerDismiss?.invoke() },
        startVisible = true,
        isDismissible = true
    )
}

/*Success banner if gift card claimed successfully*/
@Composable
fun GiftCardSuccessAlertBanner(
    model: GiftCardBannerUIModel
) {
    BPNotification(
        title = model.titleSuccess,
        alertMessage = model.descriptionSuccess,
        actionButtonText = buildAnnotatedString { model.linkTextSuccess?.let { append(it) } },
        type = AlertType.SUCCESS_INVERSE,
        actionButtonClicked = {
            model.onBannerDismiss?.invoke()
            model.onLinkTextClicked?.invoke()
        },
        fadeoutDuration = model.timeToFadeOut,
        onDismissed = { model.onBannerDismiss?.invoke() },
        startVisible = false,
        isDismissible = true
    )
}
