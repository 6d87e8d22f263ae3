package com.zenmetix.android.feature.select.presentation.uimodel.productdetail

/**
 * Both fields are display text; flowRate holds no number to compute with.
 */
data class ProductDetailFlowRateUIModel(
    val label: String,
    val flowRate: String
)
