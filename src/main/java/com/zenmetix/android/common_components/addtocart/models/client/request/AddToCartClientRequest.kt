package com.zenmetix.android.common_components.addtocart.models.client.request

import com.zenmetix.android.common_components.addtocart.models.service.request.Promotion

/** An add to cart: the items, where the request comes from. */
data class AddToCartClientRequest(val source: String? = null, val items: List<AddToCartItem>)

/** One item to add: its quantity, the cart line it updates (if any), the promotions it takes and its repeat delivery's interval (days). */
data class AddToCartItem(
    val itemId: String,
    val quantity: Int,
    val cartItemId: String? = null,
    val promotions: List<Promotion>? = null,
    val subscriptionFrequency: Int? = null,
)
