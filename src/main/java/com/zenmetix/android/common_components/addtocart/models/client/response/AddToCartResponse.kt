/*
 * Models the cart's add answer together with fields the app fills in itself. The transient fields
 * are JVM transient, so reflective serializers such as Gson skip them by default.
 * AddToCartViewModel sets them with copy when it adds a configured item.
 */
package com.zenmetix.android.common_components.addtocart.models.client.response

import com.zenmetix.android.core.minicart.ecc.domain.model.CartItem
import java.math.BigDecimal

/**
 * The cart's answer to an add: the line of the item added, its quantity now, the cart's item count,
 * the items added with their quantities in the cart now, and the cart's subtotal. For the screen that
 * added a configured item (not part of the answer): the item (its id, or the alternate id the cart
 * filed it under), the price of one, the configured attributes and the related items added with it.
 */
data class AddToCartResponse(
    val productId: String? = null,
    val cartItemId: String? = null,
    val quantity: Int? = null,
    val cartCount: Int? = null,
    val items: List<Item>? = null,
    val subTotalDecimal: String? = null,
    @Transient val itemId: String? = null,
    @Transient val alternateItemId: String? = null,
    @Transient val productPrice: BigDecimal? = null,
    @Transient val attributes: HashMap<String, String>? = null,
    @Transient val rtiItemInfos: List<RtiItemInfo>? = null,
) {
    /**
     * One entry of items: an item id and its quantity in the cart after the add.
     */
    data class Item(val itemId: String, val quantity: Int)

    /** A related item added along with the item. */
    data class RtiItemInfo(val productInfo: CartItem.ProductInfo? = null, val quantity: Int? = null, val itemSummary: ItemSummary? = null)

    data class ItemSummary(val totalPrice: BigDecimal? = null)
}
