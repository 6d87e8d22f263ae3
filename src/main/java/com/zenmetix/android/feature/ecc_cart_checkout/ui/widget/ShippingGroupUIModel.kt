package com.zenmetix.android.feature.ecc_cart_checkout.ui.widget

import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.BaseItem
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ProductDataForOrder

/**
 * Holds one shipping group's display data; shippingMethod and getItBy may be null, and
 * productDataForOrderItemId maps item ids to order data.
 */
data class ShippingGroupUIModel(
    val title: String,
    val shippingMethod: String?,
    val getItBy: String?,
    val items: List<BaseItem>,
    val productDataForOrderItemId: Map<String, ProductDataForOrder>?,
)
