/*
 * Turns the cart service's numeric fulfillment ids into methods, each with a label resource that
 * screens read through getDisplayTextId. The lookup scans the entries, so any id not listed
 * becomes UNKNOWN, including -1 and the gaps at 4 and at 6 to 9.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.util

import androidx.annotation.StringRes
import com.zenmetix.android.feature.ecc_cart_checkout.R

/** The ways a cart line is fulfilled, by the fulfillment id the cart service gives them, with their label. */
enum class FulfillmentMethodsType(val fulfillmentId: Int, @StringRes private val displayTextId: Int) {
    UNKNOWN(0, R.string.fulfillment_unknown),
    PARCEL_SHIPPING(1, R.string.fulfillment_parcel_shipping),
    STORE_PICKUP(2, R.string.fulfillment_store_pickup),
    TRUCK_DELIVERY(3, R.string.fulfillment_truck_delivery),
    INSTALLER(5, R.string.fulfillment_installer),
    CURBSIDE_PICKUP(10, R.string.fulfillment_curbside_pickup),
    FAST_TRUCK_DELIVERY(11, R.string.fulfillment_fast_truck_delivery),
    INSTACART_DELIVERY(12, R.string.fulfillment_instacart_delivery),
    /**
     * Both multiple-delivery methods share one label, so the label alone cannot tell parcel from
     * truck.
     */
    MULTIPLE_DELIVERIES_PARCEL(13, R.string.fulfillment_multiple_deliveries),
    MULTIPLE_DELIVERIES_TRUCK(14, R.string.fulfillment_multiple_deliveries);

    @StringRes
    fun getDisplayTextId(): Int = displayTextId

    companion object {
        /** The method of the id; an id the app does not know is UNKNOWN. */
        fun fromFulfillmentId(id: Int): FulfillmentMethodsType = entries.firstOrNull { it.fulfillmentId == id } ?: UNKNOWN
    }
}
