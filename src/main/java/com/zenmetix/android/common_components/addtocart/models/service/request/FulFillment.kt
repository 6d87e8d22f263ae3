package com.zenmetix.android.common_components.addtocart.models.service.request

/** How a line added to the cart is fulfilled (pickup at a store, delivery), as the add-to-cart request carries it. */
data class FulFillment(val fulfillmentType: String? = null, val storeNumber: String? = null)
