package com.zenmetix.android.feature.select.presentation.uimodel

/** The product's basic information that several sections of the product page read. */
data class ProductInfoUIModel(
    val aisle: String?,
    val bay: String?,
    val local: Boolean,
    val deliveryMessage: String?,
    val productMessage: String?,
    val isProductDisplayFlooringVisualizer: Boolean = false,
    val floorVisualiserUIModel: String? = null,
    val isAddToQuoteEligible: Boolean = false,
    val addToQuoteUIModel: String? = null,
    val onAddToQuoteClick: () -> Unit = {},
)
