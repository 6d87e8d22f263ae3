/*
 * Draws a star-rating row. The rating is clamped to 0..5 and rounded to half stars, each of the
 * five icons is chosen as full, half or outline from that count, and an optional review count
 * follows in brackets. The row carries a single accessibility description, and the star icons have
 * none of their own.
 */
package com.zenmetix.blueprint.compose.component.ratings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

private const val STARS = 5

/**
 * Five stars filled to [rating] (halves rounded to the nearest half star), followed by the review
 * [count] in brackets when there is one. A null rating draws five empty stars.
 */
@Composable
fun BPRating(rating: Double?, count: Long?, modifier: Modifier = Modifier) {
    // halves counts half stars. A rating of 3.7 gives round(7.4) = 7, so stars 1 to 3 are full,
    // star 4 is half and star 5 is outline. A rating of 9.0 is clamped to 5 and fills all five
    // stars.
    val halves = Math.round((rating ?: 0.0).coerceIn(0.0, STARS.toDouble()) * 2).toInt()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.semantics { contentDescription = "${(rating ?: 0.0)} of $STARS stars" }
    ) {
        for (star in 1..STARS) {
            val icon = when {
                halves >= star * 2 -> Icons.Filled.Star
                halves == star * 2 - 1 -> Icons.Filled.StarHalf
                else -> Icons.Outlined.StarOutline
            }
            Icon(icon, contentDescription = null, tint = BPColor.Accents.badge, modifier = Modifier.size(BPSize.small * 2))
        }
        count?.let {
            Text(
                text = "($it)",
                style = BPFont.caption,
                color = BPColor.Labels.secondary,
                modifier = Modifier.padding(start = BPSize.xxSmall)
            )
        }
    }
}
