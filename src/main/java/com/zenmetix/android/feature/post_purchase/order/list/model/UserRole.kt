package com.zenmetix.android.feature.post_purchase.order.list.model

/**
 * The array order is the order the tabs are listed for each role.
 */
enum class UserRole(val tabs: Array<TabType>) {

    OrgAdmin(arrayOf(TabType.OrderTracking, TabType.MyPurchases, TabType.AllOrgPurchases)),

    // Buyers have no tab for the organization's purchases, only order tracking and their own purchases
    Buyer(arrayOf(TabType.OrderTracking, TabType.MyPurchases))
}
