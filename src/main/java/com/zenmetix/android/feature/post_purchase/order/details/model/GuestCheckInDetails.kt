/*
 * Plain data holders for guest check-in. Only orderNumber is required, and the derived properties
 * read through to pickUpType, pickupStore and vehicleDetails rather than storing copies.
 */
package com.zenmetix.android.feature.post_purchase.order.details.model

import com.zenmetix.android.aux.mobile_check_in.pager.PickupStore

/**
 * What the guest check-in screen needs of an order ready for pickup: its store, check-in state,
 * the items that can be returned at pickup and the customer's vehicles.
 */
data class GuestCheckInDetails(
    val orderNumber: String,
    val pickupStore: PickupStore? = null,
    val checkInEvent: String? = null,
    val returnItems: List<ReturnItem> = emptyList(),
    val pickUpType: String? = null,
    val vehicleDetails: List<VehicleDetails> = emptyList(),
    val isGarageRequired: Boolean = false,
    val tenderType: String? = null
) {
    /**
     * Another name for pickUpType.
     */
    val orderType: String?
        get() = pickUpType

    /**
     * Null when pickupStore is null or has no store number.
     */
    val storeNumber: String?
        get() = pickupStore?.storeNumber

    val pickupStoreName: String?
        get() = pickupStore?.storeName

    val deliveryStoreName: String?
        get() = pickupStore?.storeName

    /**
     * Returns the same list instance as vehicleDetails.
     */
    val vehicles: List<VehicleDetails>
        get() = vehicleDetails
}

/** An item the customer can hand back when picking up the order. */
data class ReturnItem(val orderNumber: String?, val itemNumber: String?, val description: String?, val quantity: Int)

/** A vehicle the customer may arrive in, with its description as the store staff read it. */
data class VehicleDetails(val make: String?, val model: String?, val color: String?)
