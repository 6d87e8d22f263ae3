package com.zenmetix.android.feature.post_purchase.order

import com.zenmetix.android.feature.post_purchase.order.tracking.OrderTrackingType

/**
 * Maps a delivery-method code to its tracking type and fulfilment label. "PD" and "DD" both map to
 * SHIP_TO_HOME and "PARCEL".
 */
enum class OrderDeliveryMethod(val deliveryMethod: String,
                                val orderTrackingType: OrderTrackingType,
                                val fulfilmentType: String) {
    TRUCK_DELIVERY_METHOD("LD", OrderTrackingType.TRUCK_DELIVERY, "DELIVERY"),
    PARCEL_DELIVERY_METHOD("PD", OrderTrackingType.SHIP_TO_HOME, "PARCEL"),
    PARCEL_SOS_DELIVERY_METHOD("DD", OrderTrackingType.SHIP_TO_HOME, "PARCEL"),
    PICKUP_METHOD("PL", OrderTrackingType.PICKUP_IN_STORE, "PICKUP"),
    SAME_DAY_DELIVERY("ED", OrderTrackingType.SAME_DAY_DELIVERY, "ExpeditedDelivery");

    companion object {
        /**
         * Returns the first entry whose code matches exactly and is case-sensitive. Returns null
         * for an unknown or empty code.
         */
        fun fromDeliveryMethod(deliveryMethod: String) : OrderDeliveryMethod? {
            return values().find { it.deliveryMethod == deliveryMethod }
        }
    }
}
