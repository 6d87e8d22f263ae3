package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.feature.wallet.offers.uimodel.OfferBannerUiEvent
import com.zenmetix.android.feature.wallet.offers.uimodel.OfferBannerUiState
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun OfferBannerCardComposable(
    modifier: Modifier = Modifier,
    state: OfferBannerUiState,
    onEvent: (OfferBannerUiEvent) -> Unit
) {
    // The caller's modifier is applied first, then the rounded clip and full height, and the click
    // handler last, so taps and the ripple stay inside the rounded shape.
    val clip = modifier.then(Modifier
        .clip(RoundedCornerShape(BPBorder.Radius.card))
        .fillMaxHeight())
        .clickable(onClick = {
            onEvent(OfferBannerUiEvent.OnBannerClick(state.type))
        })

    // The card shape repeats the clip radius, so its background and the clipped click area line
    // up.
    Card(
        modifier = clip,
        shape = RoundedCornerShape(BPBorder.Radius.card),
        colors = CardDefaults.cardColors(
            containerColor = BPColor.Constant.cardBackground,
        ),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(BPSize.spacing),
                verticalArrangement = Arrangement.spacedBy(BPSize.spacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When there is no icon, a spacer of the same size takes its place, so title and
                // description sit at the same height on every card in a row.
                state.imageRes?.also {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier
                            .size(BPSize.iconSize),
                        tint = BPColor.Accents.iconTint,
                    )
                } ?: run {
                    Spacer(Modifier.size(BPSize.iconSize))
                }

                Text(
                    text = stringResource(id = state.title),
                    color = BPColor.Constant.text,
                    style = BPFont.title
                )

                // Only the description is centred; the title keeps its default alignment.
                Text(
                    text = stringResource(id = state.description),
                    color = BPColor.Constant.text,
                    style = BPFont.body,
                    textAlign = TextAlign.Center
                )

                // Pushes the button to the bottom
                Spacer(modifier = Modifier.weight(1f, true))

                // The button sends the same click event and payload as the whole card, so both
                // lead to the same action.
                BPButton(
                    modifier = Modifier.fillMaxWidth(),
                    type = ButtonType.TONAL,
                    content = ButtonContentUiModel(text = stringResource(id = state.actionMessage)),
                    onClick = {
                        onEvent(OfferBannerUiEvent.OnBannerClick(state.type))
                    },
                )
            }
        }
    )
}
