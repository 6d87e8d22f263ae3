/*
 * Kotlin enum whose three constants tell the order list's tabs apart.
 */
package com.zenmetix.android.feature.post_purchase.order.list.model

/** The tabs of the order list. */
enum class TabType {
    OrderTracking,
    MyPurchases,
    AllOrgPurchases
}
