/*
 * Models the curbside service's pickup-cards answer as parsed from the response body. Almost every
 * field is nullable with a null default, so absent fields come through as null and every reader
 * must handle them.
 */
package com.zenmetix.android.aux.mobile_check_in.pager

/**
 * The user's orders that are ready for pickup (one card each) and the items they can return at
 * pickup, as the curbside service returns them.
 */
data class PickupCardsData(
    val pickupCards: List<PickupCard>? = null,
    val returnItems: List<PickupReturnItem>? = null
)

/**
 * One pickup order. orderNumber is the only required field, and it is what the pager view shows
 * alongside the store name.
 */
data class PickupCard(
    val orderNumber: String,
    val pickupStore: PickupStore? = null,
    val checkInEvent: CheckInEvent? = null,
    val pickUpType: PickUpType? = null,
    val vehicle: List<PickupVehicle>? = null,
    val isGarageRequired: Boolean? = null
)

/**
 * The store where the order is picked up; the pager shows storeName, or blank when it is null.
 */
data class PickupStore(val storeNumber: String? = null, val storeName: String? = null)

/**
 * A vehicle the customer may arrive in; make, model and colour are each optional.
 */
data class PickupVehicle(val make: String? = null, val model: String? = null, val color: String? = null)

/**
 * An item of an order that can be returned at pickup, with its quantity.
 */
data class PickupReturnItem(
    val orderNumber: String? = null,
    val itemNumber: String? = null,
    val description: String? = null,
    val quantity: Int? = null
)

/** How far the customer's check-in for the order has gone. */
enum class CheckInEvent { NOT_CHECKED_IN, ON_MY_WAY, ARRIVED, PICKED_UP }

/** Where the order is handed over. */
enum class PickUpType { STORE, CURBSIDE, LOCKER }
