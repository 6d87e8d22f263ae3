package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType

/** A way a line of an order is fulfilled, as the order confirmation shows it: whether available and chosen, when, where. */
data class FulfillmentMethod(
    val availability: Boolean,
    val availabilityState: Boolean,
    val fulfillmentTypeCode: String?,
    val allocatedQuantity: Int,
    val availableQuantity: Int,
    val minPickDate: Long?,
    val itmConsolidationDate: Long?,
    val availabilityInDaysLow: Int,
    val fulfillmentType: String?,
    val deliveryName: String?,
    val availabilityInDays: Int,
    val availabilityTime: String?,
    val fulfillmentMethodType: FulfillmentMethodsType,
    val fulfillmentCartSelected: Boolean,
    val fulfillmentOptions: List<String>,
    val shipGroupKey: String?,
    val fulfillmentNodeName: String?,
    val address: Address?,
    val mixSTHAvailable: Boolean?,
    val mixSTHSelected: Boolean?,
    val fulfillmentTypeLabel: String?,
    val fulfillmentTypeStatus: String?,
    val deliveryType: String?,
)
