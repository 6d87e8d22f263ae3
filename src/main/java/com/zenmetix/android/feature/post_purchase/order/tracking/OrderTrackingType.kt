/*
 * Four constants with no data or behaviour, one for each way an order can be delivered.
 */
package com.zenmetix.android.feature.post_purchase.order.tracking

/** How an order reaches the customer, for its tracking. */
enum class OrderTrackingType {
    SHIP_TO_HOME,
    TRUCK_DELIVERY,
    PICKUP_IN_STORE,
    SAME_DAY_DELIVERY
}
