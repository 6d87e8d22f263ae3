package com.zenmetix.android.common_components.addtocart.models.client.response

/**
 * The cart's answer to an add: the line of the item added, its quantity now, the cart's item count,
 * the items added with their quantities in the cart now, and the cart's subtotal.
 */
data class AddToCartResponse(
    val productId: String,
    val cartItemId: String?,
    val quantity: Int,
    val cartCount: Int,
    val items: List<Item>? = null,
    val subTotalDecimal: String? = null,
) {
    data class Item(val itemId: String, val quantity: Int)
}
