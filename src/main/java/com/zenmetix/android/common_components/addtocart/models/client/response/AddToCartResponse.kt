package com.zenmetix.android.common_components.addtocart.models.client.response

/** The cart's answer to an add: the line of the item added, its quantity now and the cart's item count. */
data class AddToCartResponse(val productId: String, val cartItemId: String?, val quantity: Int, val cartCount: Int)
