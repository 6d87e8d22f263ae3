/*
 * Small text lines for product cards, each with a fixed colour and caption style so callers pass
 * only the text; the link line also takes a tap handler.
 */
package com.zenmetix.blueprint.compose.component.productCard

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** Rebate savings line. */
@Composable
fun ProductCardRebates(model: String) {
    // Rebate text may wrap to two lines and is then cut with an ellipsis.
    Text(text = model, color = BPColor.Accents.promo, style = BPFont.caption, maxLines = 2, overflow = TextOverflow.Ellipsis)
}

/** "Bought last week" social-proof line. */
@Composable
fun ProductCardBoughtLastWeek(text: String) {
    Text(text = text, color = BPColor.Labels.secondary, style = BPFont.caption, maxLines = 1)
}

/** Line saying installation is offered for the item. */
@Composable
fun ProductCardInstallAvailable(text: String) {
    Text(text = text, color = BPColor.Labels.primary, style = BPFont.caption, maxLines = 1)
}

/** Underlined link line that runs [onClick] when tapped. */
@Composable
fun ProductCardLink(text: String, onClick: () -> Unit) {
    // The clickable covers only the text's own bounds, so the tap area is exactly as large as the
    // text.
    Text(
        text = text,
        color = BPColor.Labels.link,
        style = BPFont.captionLink,
        modifier = Modifier.clickable(onClick = onClick)
    )
}
