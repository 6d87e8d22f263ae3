package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout

import com.zenmetix.android.feature.ecc_cart_checkout.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.Payments
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowParams
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowPosition
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.component.tablerow.LeftContent
import com.zenmetix.blueprint.compose.component.tablerow.RightContent
import com.zenmetix.blueprint.compose.fundamental.BPColor.Labels
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Placeholder row with an empty icon slot, keeping the row's shape while showing the gift title
 * greyed out.
 */
@Composable
fun DisabledGiftCard() {
    BPTableRowView(
        label = BPTableRowLabel(
            primaryText = stringResource(id = R.string.dcc_gift_points),
            primaryTextColor = Labels.disabled,
            primaryTextStyle = BPFont.emphasis,
        ),
        leftContent = LeftContent(
            content = {}
        )
    )
}

@Composable
fun LowesGiftCardComposable(paymentUIModel: Payments, onCheckoutNavigationEvent: (CheckoutNavigationEvent) -> Unit) {
    // Eligibility picks both the title text and its color, so the two always switch together.
    val giftCardTitle   = if(paymentUIModel.isGiftCardEligible) stringResource(id = R.string.dcc_my_gift_card)
    else (stringResource(id = R.string.dcc_gift_card_title))
    val giftCardSummaryStyle = if(paymentUIModel.isGiftCardEligible) BPFont.emphasis
    else BPFont.body
    val giftCardTitleColor = if(paymentUIModel.isGiftCardEligible) Labels.primary
                                else Labels.disabled
    // Summary color depends on whether a card is applied, independent of eligibility: an eligible
    // but unapplied card gets emphasis style in the disabled color.
    val appliedButtonFormatting = if(paymentUIModel.isGiftCardApplied) Labels.highlight
                                else Labels.disabled

    // The row is positioned at BOTTOM, so it expects to close a group of payment rows above it.
    BPTableRowView(
        label = BPTableRowLabel(
            primaryText = giftCardTitle,
            secondaryText = paymentUIModel.giftCardSubtitle,
            primaryTextStyle = BPFont.body,
            primaryTextColor = giftCardTitleColor,
            secondaryTextStyle = giftCardSummaryStyle,
            secondaryTextColor = appliedButtonFormatting
        ),
        leftContent = LeftContent(
            content = {
               Image(
                        painter = painterResource(id = R.drawable.ic_credit_card),
                        contentDescription = stringResource(id = R.string.dcc_my_gift_card),
                        modifier = Modifier.size(BPSize.iconSize),
                        colorFilter = if (paymentUIModel.isGiftCardAvailable) {
                            // Tint follows isGiftCardAvailable, not isGiftCardEligible, so the
                            // icon can be active while the title is disabled, or the reverse.
                            ColorFilter.tint(Labels.active)
                        }else {
                            ColorFilter.tint(Labels.disabled)
                        }
                    )
            }
        ),
        rightContent = if(paymentUIModel.isGiftCardEligible) {
            // A trailing arrow is shown only for eligible cards, matching when the click handler
            // is attached, so the affordance and the behaviour stay in step.
            RightContent(
            content = {}
        )
        } else { null },
        // The click handler is remembered on every composition and only attached when eligible
        onClick = remember(onCheckoutNavigationEvent) {
            {
                // Navigation always goes to gift card selection; the lambda is only passed to the
                // row when the card is eligible, so an ineligible row has no click target.
                onCheckoutNavigationEvent(CheckoutNavigationEvent.NavigateToEditGiftCardSelection)
            }
        }.takeIf { paymentUIModel.isGiftCardEligible },
        params = BPTableRowParams(position = BPTableRowPosition.BOTTOM)
    )

}
