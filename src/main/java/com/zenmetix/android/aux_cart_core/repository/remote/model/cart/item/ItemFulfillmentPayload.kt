package com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item

/**
 * A way a line can be fulfilled (pickup at a store node, delivery ...): whether it is chosen and available,
 * when, its options (in store, curbside) and its shipment group.
 */
data class ItemFulfillmentPayload(
    val fulfillmentId: String? = null,
    val fulfillmentType: String? = null,
    val selected: Boolean? = null,
    val addressGroupId: String? = null,
    val availabilityTime: String? = null,
    val fulfillmentNode: String? = null,
    val fulfillmentNodeName: String? = null,
    val shipGroupKey: String? = null,
    val options: List<ItemFulfillmentPickUpOption>? = null,
    val availableStatus: Boolean? = null,
    val availableQty: Int? = null,
    val availabilityInDays: Int? = null,
    val availabilityInDaysLow: Int? = null,
    val itmConsolidationDate: String? = null,
    val deliveryType: String? = null,
    val mixSTHAvailable: Boolean? = null,
    val mixSTHSelected: Boolean? = null,
    val fulfillmentTypeLabel: String? = null,
    val fulfillmentTypeStatus: String? = null,
)
