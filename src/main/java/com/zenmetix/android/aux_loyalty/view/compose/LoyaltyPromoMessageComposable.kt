package com.zenmetix.android.aux_loyalty.view.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.B
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle

import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Displays a list of promotional messages in individual cards
 *
 * @param modifier Modifier to apply to the message container
 * @param list List of message strings to display
 * @param iconResId Resource ID for message icons
 * @param textStyle Text styling for messages
 */
@Composable
fun LoyaltyPromoMessageComposable(
    modifier: Modifier = Modifier,
    list: List<String>? = null,
    @DrawableRes iconResId: Int = 2131232128,
    textStyle: TextStyle = BPFont.messageStyle.copy(color = BPColor.Constant.textColor)
) {
    // Cards stack from the top and align to the start edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty list leaves the column with no children. Each string gets its own card,
        // in list order, and duplicate strings give duplicate cards.
        list?.forEach { promoMessage ->
            CardBackground(
                Modifier.B(),
                BPColor.Accents.cardBackground,
                cornerRadius = BPSize.spacing,
                borderWidth = BPSize.spacing,
                contentPadding = BPSize.spacing
            ) {
                // The icon and the text are centred on each other's vertical midline, with
                // BPSize.spacing between them.
                Row(
                    modifier = Modifier.padding(BPSize.padding),
                    horizontalArrangement = Arrangement.spacedBy(BPSize.spacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Every card shows the same iconResId drawable. Its content description is the
                    // message text itself.
                    Icon(
                        imageVector = ImageVector.vectorResource(iconResId),
                        contentDescription = promoMessage,
                        modifier = Modifier.size(BPSize.iconSize),
                        tint = BPColor.Labels.iconTint
                    )
                    Text(
                        text = promoMessage,
                        style = textStyle
                    )
                }
            }
        }
    }
}
