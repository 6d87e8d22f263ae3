package com.zenmetix.android.core.customviews.productprice

/** How a product's price is shown: the selling price, a clearance (sale) price or a price below the list price. */
enum class PriceType { SELLING, CLEARANCE, NLP }
