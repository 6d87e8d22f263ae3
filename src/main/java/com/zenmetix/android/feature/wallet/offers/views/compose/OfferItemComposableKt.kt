package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.R
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.core.compose.HtmlTextComposable
import com.zenmetix.android.core.compose.HtmlTextUIModel
import com.zenmetix.android.feature.wallet.offers.data.OffersV2UiEvent
import com.zenmetix.android.feature.wallet.offers.views.compose.common.OfferBannerImageComposable
import com.zenmetix.android.feature.wallet.offers.views.compose.common.OfferBarcodeComposable
import com.zenmetix.android.feature.wallet.offers.views.compose.common.OfferBodyComposable
import com.zenmetix.blueprint.compose.component.badge.BPBadge
import com.zenmetix.blueprint.compose.component.badge.BadgeType
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState
import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Composable function to display an individual offer.
 *
 * @param state The offer model to be displayed.
 * @param onEvent Callback function for handling offer-related events.
 * @param modifier Modifier for the Composable.
 */
@Composable
fun OfferItemComposable(
    state: OfferUIModel,
    onEvent: (OffersV2UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The badges are drawn after the card in the same box, so they overlay its top-start corner
    // instead of being laid out below it.
    BoxWithConstraints(
        modifier = modifier
    ) {
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.outlinedCardColors(containerColor = BPColor.Backgrounds.surface),
            border = BorderStroke(
                width = BPSize.borderWidth,
                color = BPColor.Fills.border
            )
        ) {
            OfferBannerImageComposable(
                imageUrl = state.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
            )

            OfferBodyComposable(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = BPSize.spacing)
            )

            // hideBarcode is read through .value, so flipping it recomposes this card and adds or
            // removes the barcode without rebuilding the rest of the card.
            if (!state.hideBarcode.value) {
                OfferBarcodeComposable(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(BPSize.spacing),
                    barcode = state.barcodeValue
                )
            }

            // The footer uses two padding calls, so its bottom inset adds onto the side insets
            // instead of replacing them.
            Footer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = BPSize.spacing, end = BPSize.spacing)
                    .padding(bottom = BPSize.spacing),
                offer = state,
                onEvent = onEvent
            )
        }

        when {
            (state.isActivated.value)-> {
                // Activation wins over minimum spend: when both hold, only the active badge shows,
                // since the when takes the first true branch.
                BPBadge(
                    value = stringResource(R.string.offer_constraints_status_active),
                    type = BadgeType.COMMERCE
                )
            }

            // Reached only while the offer is not activated; with neither condition true, no
            // corner badge is drawn.
            state.hasMinimumSpend -> {
                BPBadge(
                    value = stringResource(R.string.offer_constraints_status_min_spend),
                    type = BadgeType.COMMERCE
                )
            }

        }
    }
}

@Composable
private fun Footer(
    offer: OfferUIModel,
    onEvent: (OffersV2UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The expiration text is used as-is; formatting it is left to the string resource it is put
    // into.
    val expirationText = offer.expirationText

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BPSize.spacing)
    ) {
        // Button that opens the offer details
        if (offer.activationValue != null) {
            // The button shows only when activationValue is set, yet it sends the details event,
            // not an activation event.
            val buttonContentUiModel = ButtonContentUiModel(
                text = stringResource(R.string.offer_button_activate),
            )

            // The whole offer model goes into the event, so the details screen gets this same
            // instance, state holders included.
            BPButton(
                onClick = { onEvent(OffersV2UiEvent.NavigateToOfferDetails(offer)) },
                content = buttonContentUiModel,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }


        // Text Section (Expiration and terms)
        ExpirationAndTermsSection(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(OffersV2UiEvent.TermsAndConditionsClicked) },
            expirationText = expirationText,
            termsText = offer.termsText
        )
    }
}

/**
 * Composable function to display the expiration and terms section.
 *
 * @param expirationText The expiration text.
 * @param termsText The terms and conditions text shown in the bottom sheet.
 * @param onClick Callback for the click event.
 * @param modifier Modifier for styling and layout.
 */
@Composable
private fun ExpirationAndTermsSection(
    expirationText: String,
    termsText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {


    // Remember the state to control visibility
    var isTermsDrawerVisible by remember { mutableStateOf(false) }

    // SpaceBetween pushes the expiry badge to the start and the terms link to the end, whatever
    // the width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The expiry badge always shows, even with empty text, since expirationText is not checked
        // here.
        BPBadge(
            value = stringResource(R.string.offer_constraints_status_expires, expirationText),
            type = BadgeType.BLUEPRINT
        )
        Text(
            text = stringResource(R.string.offer_terms_and_conditions),
            modifier = Modifier
                .clickable {
                    onClick() // Handle the click logic
                    // The drawer flag is set after onClick, so the terms event is sent before the
                    // sheet appears; each tap sends the event again even if the sheet is already
                    // open.
                    isTermsDrawerVisible = true //open the drawer
                },
            style = BPFont.linkStyle,
            color = BPColor.Accents.link
        )
    }
    // Show the bottom sheet based on the visibility state
    if (isTermsDrawerVisible) {
        // The sheet lives only while the flag is true; dismissing clears the flag and removes it,
        // and the next tap makes a fresh sheet state.
        OfferTermsAndConditionsBottomSheet(
            disclaimerText = termsText,
            onDismissRequest = {
                isTermsDrawerVisible = false
            }
        )
    }

}

/**
 * Composable function to display the terms and conditions in a bottom sheet.
 *
 * @param onDismissRequest Callback to be invoked when the bottom sheet is dismissed.
 * @param disclaimerText The terms and conditions text.
 * @param modifier Modifier for the bottom sheet.
 */
@Composable
fun OfferTermsAndConditionsBottomSheet(
    onDismissRequest: () -> Unit,
    disclaimerText: String,
    modifier: Modifier = Modifier
) {
    // Only the expanded and hidden states are allowed
    val sheetState = rememberSheetState(
        interactionHandler = {
            when (it) {
                // The sheet refuses every target state but Expanded and Hidden, so it never rests
                // half-open; a drag either fully opens it or dismisses it.
                BottomSheetState.Expanded, BottomSheetState.Hidden -> true
                else -> false
            }
        }
    )
    // The drag handle is on because dragging down is the way to dismiss besides tapping outside.
    BPBottomSheet(
        modifier = modifier,
        params = BPBottomSheetParams(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            showDragHandle = true
        ),
        title = stringResource(R.string.terms_and_conditions),
        content = {
            HtmlTextComposable(
                htmlTextUIModel = HtmlTextUIModel(
                    false,
                    text = disclaimerText,
                    textColor = BPColor.Constant.text.toArgb(),
                    linkTextColor = BPColor.Labels.link.toArgb()
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = BPSize.spacing, vertical = BPSize.verticalPadding)
            )
        }
    )
}
