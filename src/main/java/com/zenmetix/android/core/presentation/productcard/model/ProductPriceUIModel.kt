package com.zenmetix.android.core.presentation.productcard.model

/** A product card's price as shown: the price, the price with its unit and, on a markdown, the old price. */
data class ProductPriceUIModel(
    val price: String,
    val priceWithUnit: String? = null,
    val wasPrice: String? = null,
    val listPriceVisible: Boolean = false,
    val onSaleVisible: Boolean = false
)
