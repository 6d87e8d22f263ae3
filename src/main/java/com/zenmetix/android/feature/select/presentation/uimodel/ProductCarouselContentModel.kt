package com.zenmetix.android.feature.select.presentation.uimodel

/** A product page carousel's content: the tap on one of its entries, by index. */
data class ProductCarouselContentModel(val onItemClick: ((Int) -> Unit)? = null)
