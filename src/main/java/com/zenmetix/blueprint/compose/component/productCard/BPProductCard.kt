/*
 * Builds product cards from weighted columns, where each column is a vertical stack of
 * ProductCardUIElement values. BPProductCard lays the columns side by side, gives each its
 * weight's share of the width and makes the whole card one tap target. ProductCardColumn stacks
 * elements with even spacing. The private ProductCardElement turns each element into its drawing
 * and skips text elements whose value is missing.
 */
package com.zenmetix.blueprint.compose.component.productCard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import coil.compose.rememberImagePainter
import com.zenmetix.blueprint.compose.component.productCard.price.BPProductCardPrice
import com.zenmetix.blueprint.compose.component.productCard.price.PriceType
import com.zenmetix.blueprint.compose.component.productCard.price.ProductCardPriceUiModel
import com.zenmetix.blueprint.compose.component.ratings.BPRating
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** Size of an element drawn inside a product card column. */
enum class ProductCardElementSize(val size: Dp) {
    /**
     * Each size reads its dimension from BPSize; ThumbnailImage uses it as both width and height.
     */
    SMALL(BPSize.smallImageSize), MEDIUM(BPSize.mediumImageSize), LARGE(BPSize.defaultImageSize)
}

/** The parts a product card column can hold, drawn top to bottom in the order given. */
sealed class ProductCardUIElement {
    data class ThumbnailImage(val uri: String?, val imageSize: ProductCardElementSize) : ProductCardUIElement()
    data class Brand(val brandName: String?, val productName: String?) : ProductCardUIElement()
    data class Price(
        val priceType: PriceType,
        val price: String?,
        val originalPrice: String?,
        val priceAnnotation: String?,
    ) : ProductCardUIElement()
    data class SavingsInfo(val savingsText: String?) : ProductCardUIElement()
    data class EmployeeSavings(val savingsText: String?) : ProductCardUIElement()
    data class RatingAndReviews(val rating: Double?, val totalReviews: Long?) : ProductCardUIElement()
    data class AisleBay(val aisle: String?, val bay: String?) : ProductCardUIElement()
    data class ATCButton(val productCardButton: ProductCardButtonUiModel) : ProductCardUIElement()
}

/** One column of a [BPProductCard]: its content and its share of the card's width. */
data class ProductColumnData(val composable: @Composable () -> Unit, val weightage: Float)

/**
 * Product card built from columns laid side by side, each as wide as its weight's share; a tap
 * anywhere on the card runs [onCardClick].
 */
@Composable
fun BPProductCard(data: List<ProductColumnData>, modifier: Modifier? = null, onCardClick: () -> Unit) {
    /**
     * Modifier order matters here. background comes before padding, so the padding is filled with
     * the card colour. clickable also comes before padding, so taps on the padding still run
     * onCardClick.
     */
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .background(BPColor.Backgrounds.card)
            .clickable(onClick = onCardClick)
            .padding(BPSize.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(BPSize.contentSpacing)
    ) {
        // Columns with zero, negative or NaN weight are dropped, because Modifier.weight accepts
        // only weights above zero. For example, weights 1 and 2 give the columns one third and two
        // thirds of the width left after padding and the contentSpacing gap.
        data.filter { it.weightage > 0f }.forEach {
            Column(modifier = Modifier.weight(it.weightage)) { it.composable() }
        }
    }
}

/** A column of product card elements, aligned as [horizontalAlignment] says. */
@Composable
fun ProductCardColumn(elements: List<ProductCardUIElement>, horizontalAlignment: Alignment.Horizontal) {
    // Elements are stacked in list order, contentSpacing apart.
    Column(
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = Arrangement.spacedBy(BPSize.contentSpacing)
    ) {
        elements.forEach { ProductCardElement(it) }
    }
}

/**
 * Maps one element to what it draws. The thumbnail is a square of the element's size, clipped to
 * rounded corners over the placeholder colour, so with ContentScale.Fit any space the picture
 * leaves shows the placeholder. The brand line joins the non-null, non-empty brand and product
 * names with a space, so brand "Acme" with a null product gives "Acme". It wraps to at most three
 * lines, then ends in an ellipsis.
 */
@Composable
private fun ProductCardElement(element: ProductCardUIElement) {
    when (element) {
        is ProductCardUIElement.ThumbnailImage -> Image(
            painter = rememberImagePainter(element.uri),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(element.imageSize.size)
                .clip(RoundedCornerShape(BPSize.imageCornerRadius))
                .background(BPColor.Backgrounds.imagePlaceholder)
        )
        is ProductCardUIElement.Brand -> Text(
            text = listOfNotNull(element.brandName, element.productName).filter { it.isNotEmpty() }.joinToString(" "),
            style = BPFont.body,
            color = BPColor.Labels.primary,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
        is ProductCardUIElement.Price -> Column {
            // originalPrice becomes the struck-through wasPrice, and BPProductCardPrice decides
            // whether it is shown.
            BPProductCardPrice(ProductCardPriceUiModel(element.priceType, element.price, element.originalPrice))
            // The annotation line is drawn only for non-empty text.
            element.priceAnnotation?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, style = BPFont.caption, color = BPColor.Labels.secondary)
            }
        }
        is ProductCardUIElement.SavingsInfo -> element.savingsText?.let {
            // Savings text is drawn in the promo colour and a null savingsText draws nothing.
            // EmployeeSavings follows the same rule in the secondary colour.
            Text(text = it, style = BPFont.caption, color = BPColor.Accents.promo)
        }
        is ProductCardUIElement.EmployeeSavings -> element.savingsText?.let {
            Text(text = it, style = BPFont.caption, color = BPColor.Labels.secondary)
        }
        is ProductCardUIElement.RatingAndReviews -> BPRating(rating = element.rating, count = element.totalReviews)
        is ProductCardUIElement.AisleBay -> listOfNotNull(element.aisle, element.bay).takeIf { it.isNotEmpty() }?.let {
            // Only the non-null values of aisle and bay are joined. Aisle "12" with bay "4" gives
            // "12 | 4", aisle "12" alone gives "12", and both null draw nothing.
            Text(text = it.joinToString(" | "), style = BPFont.caption, color = BPColor.Labels.primary)
        }
        is ProductCardUIElement.ATCButton -> ProductCardButton(element.productCardButton)
    }
}
