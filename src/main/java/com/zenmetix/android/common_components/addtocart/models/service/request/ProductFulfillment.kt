package com.zenmetix.android.common_components.addtocart.models.service.request

/** One product to add to the cart: its item number and quantity. */
data class ProductFulfillment(val itemNumber: String, val itemQty: Int)
