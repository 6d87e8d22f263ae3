package com.zenmetix.android.feature.loyalty.views.compose

import com.zenmetix.android.feature.loyalty.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * This will enable user to view the unclaimed gift cards in a card container,
 * stacked when there is more than one.
 */
@Composable
fun ListOfGiftContainer(
    unclaimedGiftCardList: List<GiftListItem>,
    modifier: Modifier,
    showCard: Boolean
) {
    // Nothing is drawn for an empty list, which also keeps the index 0 reads below from failing.
    if (unclaimedGiftCardList.isNotEmpty()) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // Arguments are positional, so they bind in the callee's declared order. The size
            // check fills showCard, and the outer showCard fills isMulti. The first item supplies
            // both the amount and the click handler. The headline count excludes that item, so
            // three cards give 2.
            GiftCardContainer(
                unclaimedGiftCardList.size > 1,
                stringResource(
                    id = R.string.msg_gift_card_one_title,
                    unclaimedGiftCardList[0].showAmount()
                ),
                stringResource(
                    id = R.string.msg_gift_card_one_headline,
                    unclaimedGiftCardList.size - 1
                ),
                stringResource(id = R.string.msg_gift_card_claim_now),
                showCard,
                unclaimedGiftCardList[0].onClaimButtonClick
            )
        }
    }
}

@Composable
private fun GiftCardContainer(
    showCard: Boolean,
    title: String,
    headline: String = "",
    subtitle: String,
    isMulti: Boolean,
    onClick: () -> Unit
) {

    // The stacked card is added before the main card so it is drawn behind it, with both centered
    // in this Box.
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {

        AddMultiCardView(showCard, isMulti)

        CardBackground(
            modifier = Modifier
                .background(
                    BPColor.Constant.cardBackground,
                    RoundedCornerShape(BPSize.cardSpacing),
                ),
            backgroundColor = BPColor.Constant.cardBackground,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is the only weighted child in the Row, so with fill = true it takes
                // whatever width the fixed-width claim button leaves.
                Column(
                    modifier = Modifier.weight(if(isMulti) 2f else 1f, true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DrawText(title, isMulti)
                    AddSubtitleToCard(headline, showCard, isMulti)
                }
                // The claim button always uses subtitle as its label, whatever isMulti is.
                DrawSingleCard(subtitle, onClick)
            }
        }
    }
}

@Composable
private fun DrawText(
    title: String,
    isMulti: Boolean,
) {
    // With isMulti the title spans the full column; otherwise it is capped at textColumnWidth and
    // may wrap.
    if(isMulti) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = BPSize.cardSpacing,
                    top = BPSize.textVerticalPadding,
                    bottom = BPSize.textVerticalPadding
                ),
            color = BPColor.Constant.cardText,
            style = BPFont.titleStyle
        )
    }else{
        Text(
            text = title,
            modifier = Modifier
                .width(BPSize.textColumnWidth)
                .padding(
                    start = BPSize.cardSpacing,
                    top = BPSize.textVerticalPadding,
                    bottom = BPSize.textVerticalPadding
                ),
            color = BPColor.Constant.cardText,
            style = BPFont.titleStyle
        )
    }
}

@Composable
private fun DrawSingleCard(text: String, onClick: () -> Unit) {

    // clickable comes before the size and padding, so the tap area covers the full
    // claimButtonWidth, including the end padding.
    Card(
        shape = RoundedCornerShape(BPSize.claimButtonCorner),
        colors = CardDefaults.cardColors(
            containerColor = BPColor.Accents.claimButton,
        ),
        modifier = Modifier
            .clickable(onClick = onClick)
            .width(BPSize.claimButtonWidth)
            .height(BPSize.claimButtonHeight)
            .padding(end = BPSize.cardSpacing),
    ) {
        // The claim label is centered and padded only at the top, so its vertical position depends
        // on claimTextTopPadding within claimButtonHeight.
        Text(
            text = text,
            modifier = Modifier.padding(
                start = BPSize.claimTextHorizontalPadding,
                end = BPSize.claimTextHorizontalPadding,
                top = BPSize.claimTextTopPadding
            ),
            color = BPColor.Accents.claimText,
            style = BPFont.titleStyle,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun AddSubtitleToCard(headline: String, showCard: Boolean, isMulti: Boolean) {
    // The headline is skipped when it is empty or showCard is false, so the title is then the only
    // text in the column.
    if (headline.isNotEmpty() && showCard) {
        // This uses the same width rule as the title, so both lines line up at cardSpacing from
        // the start.
        if(isMulti) {
            Text(
                text = headline,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = BPSize.cardSpacing,
                        bottom = BPSize.textVerticalPadding
                    ),
                color = BPColor.Constant.cardText,
                style = BPFont.subtitleStyle
            )
        }else {
            Text(
                text = headline,
                modifier = Modifier
                    .width(BPSize.textColumnWidth)
                    .padding(
                        start = BPSize.cardSpacing,
                        bottom = BPSize.textVerticalPadding
                    ),
                color = BPColor.Constant.cardText,
                style = BPFont.subtitleStyle
            )
        }
    }
}

@Composable
private fun AddMultiCardView(showCard: Boolean, isMulti: Boolean) {
    // The stacked card appears only when showCard is true; isMulti changes only its height.
    if (showCard) {
        // Padding is applied before background, so the stacked card is narrower than the main card
        // by stackInset on each side. This lets it read as a card peeking out behind. Its modifier
        // background has alpha 0, so the visible fill comes from backgroundColor, which is the
        // card colour at 70% opacity.
        CardBackground(
            modifier = Modifier
                .padding(
                    start = BPSize.stackInset,
                    end = BPSize.stackInset,
                )
                .background(
                    BPColor.Accents.claimText.copy(alpha = 0.0f),
                    RoundedCornerShape(BPSize.cardSpacing),
                ),
            backgroundColor = BPColor.Constant.cardBackground.copy(alpha = 0.7f),
        ) {
            // Empty column that only gives the stacked card behind the main one its height
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isMulti) BPSize.stackHeightMulti else BPSize.stackHeightSingle),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
        }
    }
}
