package com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item

/** A line of the cart as an order's shipment groups see it: its fulfillments. */
data class AssociatedItem(val fulfillments: List<ItemFulfillmentPayload>? = null)
