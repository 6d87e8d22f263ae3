/*
 * Draws a product's price line from a ProductCardPriceUiModel. The current price comes first, in
 * the medium title style and coloured by its PriceType, followed by the earlier price in a
 * struck-through caption. Each part is skipped when its string is null or empty, so an empty model
 * gives an empty row.
 */
package com.zenmetix.blueprint.compose.component.productCard.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** Kind of price shown: a regular, selling, clearance or no-longer-priced (NLP) price. */
enum class PriceType { DEFAULT, SELLING, CLEARANCE, NLP }

/** A product's price, with the earlier price it replaces when there is one. */
data class ProductCardPriceUiModel(
    val type: PriceType = PriceType.DEFAULT,
    val price: String? = null,
    val wasPrice: String? = null,
)

/**
 * Price line of a product card: the price in bold (in the promo colour for clearance and selling
 * prices) and, when set and different, the earlier price struck through.
 */
@Composable
fun BPProductCardPrice(model: ProductCardPriceUiModel, modifier: Modifier = Modifier) {
    /**
     * Bottom alignment lines up the lower edges of the larger price and the smaller earlier price.
     */
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BPSize.xSmall),
        verticalAlignment = Alignment.Bottom
    ) {
        model.price?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                style = BPFont.titleMedium,
                color = when (model.type) {
                    PriceType.CLEARANCE, PriceType.SELLING -> BPColor.Accents.promo
                    PriceType.DEFAULT, PriceType.NLP -> BPColor.Labels.primary
                }
            )
        }
        // The earlier price is dropped when it equals the price string exactly, so price "$10"
        // with wasPrice "$10" shows one figure. A wasPrice with no price still shows alone, struck
        // through.
        model.wasPrice?.takeIf { it.isNotEmpty() && it != model.price }?.let {
            Text(
                text = it,
                style = BPFont.caption.copy(textDecoration = TextDecoration.LineThrough),
                color = BPColor.Labels.secondary
            )
        }
    }
}
