package com.zenmetix.android.common_components.addtocart.models.client.response

import com.zenmetix.android.core.minicart.ecc.domain.model.CartItem
import java.math.BigDecimal

/**
 * What an add to cart put in the cart: the cart's answer (the line of the item added, its quantity now
 * and the cart's item count) and, for the screen that asked, the item (its id, or the alternate id the
 * cart filed it under), the price of one, the configured attributes and the related items added with it.
 */
data class AddToCartResponse(
    val productId: String? = null,
    val cartItemId: String? = null,
    val quantity: Int? = null,
    val cartCount: Int? = null,
    val itemId: String? = null,
    val alternateItemId: String? = null,
    val productPrice: BigDecimal? = null,
    val attributes: HashMap<String, String>? = null,
    val rtiItemInfos: List<RtiItemInfo>? = null,
) {
    /** A related item added along with the item. */
    data class RtiItemInfo(val productInfo: CartItem.ProductInfo? = null, val quantity: Int? = null, val itemSummary: ItemSummary? = null)

    data class ItemSummary(val totalPrice: BigDecimal? = null)
}
