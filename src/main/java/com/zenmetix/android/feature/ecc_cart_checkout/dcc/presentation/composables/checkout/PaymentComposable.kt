package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.LowesCardOptionsUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.BillingAddressUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.Payments
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowParams
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowPosition
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.component.tablerow.LeftContent
import com.zenmetix.blueprint.compose.component.tablerow.RightContent
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Spans the full width; callers add their own spacing through the modifier.
 */
@Composable
fun FullDivider(modifier: Modifier) {
    Divider(
        modifier = modifier.fillMaxWidth(),
        thickness = BPSize.dividerThickness,
        color = BPColor.Separators.line
    )
}

@Composable
fun LowesPayDescriptionComposable() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(BPSize.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.lowes_pay_text),
            color = BPColor.Labels.secondary,
            style = BPFont.body
        )
    }
}

@Composable
fun MLRCCDescriptionComposable(
    text: String,
    showRightContent: Boolean,
    onEvent: (CheckoutNavigationEvent) -> Unit
) {
    BPTableRowView(
        label = BPTableRowLabel(
            primaryText = stringResource(R.string.multirole_label),
            secondaryText = text,
            primaryTextStyle = BPFont.body,
            primaryTextColor = BPColor.Labels.primary,
            secondaryTextStyle = BPFont.body,
            secondaryTextColor = BPColor.Labels.secondary
        ),
        rightContent = if (showRightContent) {
            // The chevron signals that tapping opens offer selection; onClick below still fires
            // when the chevron is hidden.
            RightContent(
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_chevron),
                        contentDescription = stringResource(R.string.ic_chevron_desc),
                        modifier = Modifier.size(BPSize.iconSize)
                    )
                }
            )
        } else {
            null
        },
        params = BPTableRowParams(position = BPTableRowPosition.MIDDLE),
        onClick = {
            onEvent(
                CheckoutNavigationEvent.NavigateToSelectMLRCCOffers
            )
        }
    )
}

/**
 * hasGiftCard defaults to false, so callers that omit it get the selectable gift card row.
 */
@Composable
fun PaymentComposable(
    paymentUIModel: Payments,
    cvv: String,
    leanplumMLRCCOfferState: List<LowesCardOptionsUiModel>?,
    onCheckoutNavigationEvent: (CheckoutNavigationEvent) -> Unit,
    onMlrccEvents: (CheckoutNavigationEvent) -> Unit,
    hasGiftCard: Boolean = false,
    billingAddressItem: BillingAddressUIModel?
) {
    Card(
        modifier = Modifier.padding(BPSize.contentPadding),
        shape = RoundedCornerShape(BPSize.cardSpacing),
        colors = CardDefaults.cardColors(containerColor = BPColor.Backgrounds.card)
    ) {
        Column(
            modifier = Modifier.padding(BPSize.cardSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping anywhere on this row navigates to payment selection; the right content may
            // additionally hold the CVV field.
            BPTableRowView(
                label = BPTableRowLabel(
                    primaryText = stringResource(paymentUIModel.paymentTitle),
                    secondaryText = paymentUIModel.paymentSubTitle,
                    primaryTextStyle = BPFont.title,
                    primaryTextColor = BPColor.Labels.primary,
                    secondaryTextStyle = BPFont.body,
                    secondaryTextColor = BPColor.Labels.secondary
                ),
                leftContent = LeftContent(
                    content = {
                        Image(
                            painter = painterResource(id = paymentUIModel.icon),
                            contentDescription = stringResource(R.string.ic_checkmark_desc),
                            modifier = Modifier.size(BPSize.iconSize)
                        )
                    }
                ),
                rightContent = RightContent(
                    composeView = {
                        PaymentRightContent(paymentUIModel, cvv, onCheckoutNavigationEvent)
                    },
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_chevron),
                            contentDescription = stringResource(R.string.ic_chevron_desc),
                            modifier = Modifier.size(BPSize.iconSize)
                        )
                    }
                ),
                params = BPTableRowParams(position = BPTableRowPosition.BOTTOM),
                onClick = {
                    onCheckoutNavigationEvent(CheckoutNavigationEvent.NavigateToSelectPayment)
                }
            )

            // ShowFullDivider and DisplayLowesPayComposable are mutually exclusive on isLowesPay,
            // so exactly one divider follows the payment row: a spaced one for other payments, or
            // one after the Lowe's Pay description.
            ShowFullDivider(paymentUIModel)
            DisplayLowesPayComposable(paymentUIModel.isLowesPay)

            // A null offer state hides the MLRCC section entirely; an empty list reaches
            // DisplayMLRCCComposable and renders nothing there.
            leanplumMLRCCOfferState?.let {
                DisplayMLRCCComposable(it, onMlrccEvents)
            }

            // The billing address row is skipped both when there is no address and when the
            // payment is a third-party payment, so it appears only for first-party payments with a
            // known address.
            if (billingAddressItem != null && !billingAddressItem.isThirdPartyPayment) BillingAddressComposable(
                billingAddressItem
            )

            // This divider always separates the payment details above from the gift card row
            // below, whatever was rendered before it.
            FullDivider(modifier = Modifier)

            // With a gift card present, the disabled gift card row replaces the selectable one, so
            // only one gift card row is ever shown.
            if (hasGiftCard) {
                DisabledGiftCard()
            } else {
                LowesGiftCardComposable(paymentUIModel, onCheckoutNavigationEvent)
            }
        }
    }
}

@Composable
fun ShowFullDivider(paymentUIModel: Payments) {
    if (!paymentUIModel.isLowesPay) {
        FullDivider(modifier = Modifier.padding(top = BPSize.dividerTopSpacing))
    }
}

@Composable
fun DisplayLowesPayComposable(isLowesPay: Boolean) {
    if (isLowesPay) {
        LowesPayDescriptionComposable()
        FullDivider(modifier = Modifier)
    }
}

// Shows the promotion label of the selected offer; the chevron appears only when there is more than one offer.
@Composable
fun DisplayMLRCCComposable(
    leanPlumMLRCCOfferList: List<LowesCardOptionsUiModel>,
    onMlrccEvents: (CheckoutNavigationEvent) -> Unit
) {
    // The takeIf guard is redundant with firstOrNull, which already yields null on an empty list;
    // either way an empty list or no selected offer leaves mlrccOfferTerms null and no row is
    // drawn.
    val mlrccOfferTerms = leanPlumMLRCCOfferList.takeIf { it.isNotEmpty() }?.firstOrNull {
        it.isSelected
    }

    val mlrccOffers = mlrccOfferTerms?.promotionLabel

    // The row is shown only when a selected offer exists and its promotionLabel is non-null;
    // otherwise nothing renders, not even an empty row.
    mlrccOffers?.let {
        MLRCCDescriptionComposable(
            text = mlrccOffers,
            showRightContent = leanPlumMLRCCOfferList.size > 1,
            onEvent = onMlrccEvents
        )
    }
}

@Composable
fun PaymentRightContent(
    payments: Payments?,
    cvv: String,
    onCheckoutNavigationEvent: (CheckoutNavigationEvent) -> Unit
) {
    // Comparing to false means a null payments or a null cvvCheck shows no CVV field; only an
    // explicit false asks for the CVV.
    if (payments?.cvvCheck == false) {
        CVVFieldComposable(
            paymentUIModel = payments,
            cvv = cvv,
            onPaymentSelectionEvent = onCheckoutNavigationEvent
        )
    }
}
