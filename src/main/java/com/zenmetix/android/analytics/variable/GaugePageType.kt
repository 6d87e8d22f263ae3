/*
 * Pairs each Gauge page type with the string its page-view hits report, such as "product-display".
 */
package com.zenmetix.android.analytics.variable

/**
 * The page type variable of a Gauge page view.
 */
enum class GaugePageType(val value: String) {
    PRODUCT_DISPLAY("product-display"),
    PDP_SHOP_BY_PROJECT("pdp-shop-by-project")
}
