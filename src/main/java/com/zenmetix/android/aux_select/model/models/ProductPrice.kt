package com.zenmetix.android.aux_select.model.models

import java.math.BigDecimal

/** A product's price: its regular price and, on a markdown, the original price. */
data class ProductPrice(
    val regularPrice: BigDecimal?,
    val originalPrice: BigDecimal? = null
)
