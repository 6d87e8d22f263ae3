package com.zenmetix.android.feature.wallet.offers.views.compose.common

import com.zenmetix.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Composable function to display the offer body details.
 *
 * @param state The state of the offer to display.
 * @param modifier The modifier to apply to the composable.
 */
@Composable
fun OfferBodyComposable(
    state: OfferUIModel,
    modifier: Modifier = Modifier,
) {
    // Header and title block are separated by BPSize.p, while the title and description inside use
    // the smaller BPSize.k.
    Column(
        verticalArrangement = Arrangement.spacedBy(BPSize.p),
        modifier = modifier
    ) {
        // serviceChannel must match "onlineOnly" or "storeOnly" exactly (case-sensitive); any
        // other value, including null, falls back to the store-and-online label.
        OfferTypeHeader(
            showIcon = (state.offerType ?: "").equals("loyalty", ignoreCase = true),
            title = stringResource(
                id = when (state.serviceChannel) {
                    "onlineOnly" -> R.string.wallet_online
                    "storeOnly" -> R.string.wallet_in_store
                    else -> R.string.wallet_store_and_online
                }
            ),
            isFavorite = null,
            onClick = { /* no-op */ },
            modifier = Modifier.fillMaxWidth()
        )

       OfferTitleAndDescription(
           title = state.title,
           description = state.description,
           modifier = Modifier.fillMaxWidth()
       )
    }
}

/**
 * Title and description are both non-null, so an empty string still renders a blank line that
 * keeps its spacing.
 */
@Composable
fun OfferTitleAndDescription(modifier: Modifier, title: String, description: String){
    Column(
        verticalArrangement = Arrangement.spacedBy(BPSize.k),
        modifier = modifier
    ) {
        Text(
            text = title,
            style = BPFont.headlineMedium,
        )
        Text(
            text = description,
            style = BPFont.bodyMedium,
            color = BPColor.Labels.secondary
        )
    }
}

@Composable
fun OfferTypeHeader(showIcon: Boolean, title: String, isFavorite: Boolean?, onClick: () -> Unit, modifier: Modifier){
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BPSize.k),
        modifier = modifier
    ) {
        // Only offers whose offerType matches "loyalty" (any case) reach this with true; a null
        // offerType is treated as empty and so never shows the card icon.
        if(showIcon)   Icon(
            painter = painterResource(id = R.drawable.ic_loyalty_card_24),
            contentDescription = null,
            modifier = Modifier.size(BPSize.v),
            tint = Color.White
        )

        // Weight with fill makes the title take all space left after the optional icon and star,
        // pushing the star to the trailing edge.
        Text(
            text = title,
            style = BPFont.titleMedium,
            modifier = Modifier.Companion.weight(weight = 1f, fill = true)
        )

        // A null isFavorite leaves out the star entirely, which is how OfferBodyComposable hides
        // it; its no-op onClick is then never wired to anything.
        if (isFavorite != null)
            FavoriteIcon(
                isFavorite = isFavorite,
                onClick = onClick
            )
    }
}

/**
 * Composable function to display a favorite icon.
 *
 * @param isFavorite The favorite state of the offer.
 * @param onClick The click listener for the favorite icon.
 * @param modifier The modifier to apply to the composable.
 */
@Composable
fun FavoriteIcon(
    isFavorite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = IconButton(
    onClick = onClick,
    modifier = modifier.then(Modifier.size(size = BPSize.p))
) {
    Icon(
        painter = when (isFavorite) {
            // Only a true value picks the filled star; false uses the outlined one.
            true -> painterResource(id = R.drawable.ic_star_filled_24)
            else -> painterResource(id = R.drawable.ic_star_stroke_24)
        },
        contentDescription = null
    )
}
