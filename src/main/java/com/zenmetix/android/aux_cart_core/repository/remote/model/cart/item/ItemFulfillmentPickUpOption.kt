package com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item

/** A pickup option of a fulfillment: "IN_STORE" or "CURBSIDE", whether it is the chosen one and available. */
data class ItemFulfillmentPickUpOption(val type: String? = null, val selected: Boolean? = null, val available: Boolean? = null)
