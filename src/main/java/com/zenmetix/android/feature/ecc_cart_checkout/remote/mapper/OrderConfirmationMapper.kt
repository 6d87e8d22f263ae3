package com.zenmetix.android.feature.ecc_cart_checkout.remote.mapper

import com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item.AssociatedItem
import com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item.ItemFulfillmentPayload
import com.zenmetix.android.core.ktx.orZero
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.Address
import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.FulfillmentMethod
import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType
import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType.FAST_TRUCK_DELIVERY
import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType.INSTACART_DELIVERY
import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType.MULTIPLE_DELIVERIES_PARCEL
import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType.MULTIPLE_DELIVERIES_TRUCK
import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType.STORE_PICKUP
import javax.inject.Inject
import timber.log.Timber

class OrderConfirmationMapper @Inject constructor() {

    companion object {
        fun createFulfillmentMethod(
            item: ItemFulfillmentPayload,
            isAvailable: Boolean?,
            fulfillmentMethodDetailsType: FulfillmentMethodsType,
            deliveryName: String?,
            address: Address?,
            selected: Boolean,
            lineItems: List<AssociatedItem>?
        ): FulfillmentMethod {
            // Marks mixed ship-to-home as selected when the line items ship in more than one group
            val uniqueShipmentGroupForEachItem = if (
                selected &&
                item.mixSTHSelected == false &&
                lineItems != null
            ) {
                // Null keys count as a group too. All items with no selected fulfillment share the
                // single null group.
                val distinct = HashSet<String?>()
                val result = ArrayList<AssociatedItem>()
                for (associatedItem in lineItems) {
                    val shipmentKey =
                        associatedItem.fulfillments?.firstOrNull { it.selected == true }?.shipGroupKey
                    if (distinct.add(shipmentKey)) {
                        result.add(associatedItem)
                    }
                }
                // True only when at least two distinct groups exist. For keys A, A, B there are
                // two groups, so this is true. Otherwise null, so item.mixSTHSelected is used
                // below.
                if (result.size > 1) true else null
            } else {
                null
            }

            // A null isAvailable counts as unavailable, so both availability fields agree.
            val fulfillmentAvailability = isAvailable ?: false
            val fulfillmentAvailabilityState = isAvailable == true

            return FulfillmentMethod(
                availability = fulfillmentAvailability,
                availabilityState = fulfillmentAvailabilityState,
                fulfillmentTypeCode = null,
                allocatedQuantity = try {
                    // A null fulfillmentNode gives 0. A non-numeric one is logged and also gives
                    // 0, so one bad value does not stop the mapping.
                    item.fulfillmentNode?.toInt().orZero()
                } catch (error: NumberFormatException) {
                    Timber.d(error.message ?: error.javaClass.simpleName)
                    0
                },
                availableQuantity = item.availableQty.orZero(),
                minPickDate = MapperUtility.parseDate(item.availabilityTime.orEmpty()).time,
                itmConsolidationDate = MapperUtility.parseDate(item.itmConsolidationDate.orEmpty()).time,
                availabilityInDaysLow = item.availabilityInDaysLow.orZero(),
                fulfillmentType = item.fulfillmentType,
                deliveryName = deliveryName,
                availabilityInDays = item.availabilityInDays.orZero(),
                availabilityTime = item.availabilityTime,
                fulfillmentMethodType = fulfillmentMethodDetailsType,
                fulfillmentCartSelected = selected,
                fulfillmentOptions = emptyList(),
                shipGroupKey = item.shipGroupKey,
                fulfillmentNodeName = item.fulfillmentNodeName,
                address = address,
                mixSTHAvailable = item.mixSTHAvailable,
                mixSTHSelected = uniqueShipmentGroupForEachItem ?: item.mixSTHSelected,
                fulfillmentTypeLabel = item.fulfillmentTypeLabel,
                fulfillmentTypeStatus = item.fulfillmentTypeStatus,
                deliveryType = item.deliveryType,
            )
        }

        fun mapAddresses(
            source: List<com.zenmetix.android.aux_cart_core.repository.remote.model.common.Address>
        ): ArrayList<Address> {
            // isDefault is always false and email is always empty, whatever the source address
            // holds.
            return source.map { address ->
                Address(
                    addressGroupId = address.addressGroupId,
                    firstName = address.firstName,
                    lastName = address.lastName,
                    addressLine1 = address.addressLine1,
                    addressLine2 = address.addressLine2,
                    city = address.city,
                    state = address.state,
                    zipCode = address.zipCode,
                    isDefault = false,
                    country = address.country,
                    companyName = address.companyName,
                    extn = address.extn,
                    phone = address.phone,
                    email = "",
                )
            }.let { ArrayList(it) }
        }

        fun mapFulfillmentMethods(
            itemFulfillments: List<ItemFulfillmentPayload>?,
            addresses: ArrayList<Address>?,
            lineItems: List<AssociatedItem>?
        ): HashMap<FulfillmentMethodsType, FulfillmentMethod> {
            // Keyed by method type, so a later option or item of the same type replaces an earlier
            // one.
            val fulfillmentMethods = HashMap<FulfillmentMethodsType, FulfillmentMethod>()

            // A null or empty list returns an empty map.
            if (!itemFulfillments.isNullOrEmpty()) {
                itemFulfillments.forEach { item ->
                    if (!item.options.isNullOrEmpty()) {
                        item.options?.forEach {
                            // Option types not listed here use the default fulfillment id.
                            val fulfillmentId = when (it.type) {
                                "IN_STORE" -> 2
                                "CURBSIDE" -> 10
                                "INSTALLER" -> 5
                                else -> EccViewCartResponseMapper.DEFAULT_FULFILLMENT_ID
                            }

                            // An option counts as available only when both the option and its item
                            // report available.
                            val isAvailable =
                                it.available == true && item.availableStatus == true

                            val fulfillmentMethodDetailsType = FulfillmentMethodsType.fromFulfillmentId(fulfillmentId)
                            val fulfillment = createFulfillmentMethod(
                                item = item,
                                isAvailable = isAvailable,
                                fulfillmentMethodDetailsType = fulfillmentMethodDetailsType,
                                deliveryName = it.type,
                                address = addresses?.firstOrNull { address ->
                                    address.addressGroupId == item.addressGroupId
                                },
                                selected = item.selected == true && it.selected == true,
                                lineItems = lineItems
                            )

                            // Ids of zero or below are never stored.
                            if (fulfillmentId > 0) {
                                fulfillmentMethods[fulfillment.fulfillmentMethodType] = fulfillment
                            }
                        }
                    } else {
                        // Order matters. INSTA_DELIVERY is checked before FAST_TRUCK. A missing
                        // fulfillmentId falls back to store pickup.
                        var fulfillmentMethodId = when {
                            item.deliveryType == "INSTA_DELIVERY" -> {
                                INSTACART_DELIVERY.fulfillmentId
                            }

                            item.fulfillmentType == "FAST_TRUCK" -> {
                                FAST_TRUCK_DELIVERY.fulfillmentId
                            }

                            else -> {
                                item.fulfillmentId?.toInt()
                                    ?: STORE_PICKUP.fulfillmentId
                            }
                        }

                        // A selected mixed ship-to-home replaces whatever id was chosen above.
                        // TRUCK maps to truck, and every other type maps to parcel.
                        if (item.mixSTHSelected == true) {
                            fulfillmentMethodId = when (item.fulfillmentType) {
                                "TRUCK" -> MULTIPLE_DELIVERIES_TRUCK.fulfillmentId
                                else -> MULTIPLE_DELIVERIES_PARCEL.fulfillmentId
                            }
                        }

                        val isAvailable = item.availableStatus

                        val fulfillmentMethodDetailsType = FulfillmentMethodsType.fromFulfillmentId(fulfillmentMethodId)
                        val fulfillmentMethod = createFulfillmentMethod(
                            item = item,
                            isAvailable = isAvailable,
                            fulfillmentMethodDetailsType = fulfillmentMethodDetailsType,
                            deliveryName = if (item.deliveryType == "INSTA_DELIVERY") {
                                // In this branch deliveryType is always "INSTA_DELIVERY".
                                item.deliveryType ?: ""
                            } else {
                                item.fulfillmentType
                            },
                            address = null,
                            selected = item.selected == true,
                            lineItems = lineItems
                        )

                        if (fulfillmentMethodId > 0) {
                            fulfillmentMethods[fulfillmentMethod.fulfillmentMethodType] = fulfillmentMethod
                        }
                    }
                }

                // filterKeys returns a separate map, so removing from fulfillmentMethods below
                // does not change the one being searched.
                val selectedGroupedFulfillmentMethods = fulfillmentMethods.filterKeys {
                    it == MULTIPLE_DELIVERIES_TRUCK || it == MULTIPLE_DELIVERIES_PARCEL
                }

                // Only one of the multiple-deliveries methods is kept: the first unavailable one is dropped
                val firstUnselected = selectedGroupedFulfillmentMethods.values.firstOrNull {
                    !it.availability
                }

                // When every multiple-deliveries method is available, nothing is removed and both
                // stay.
                if (firstUnselected != null) {
                    fulfillmentMethods.remove(firstUnselected.fulfillmentMethodType)
                }
            }

            return fulfillmentMethods
        }
    }
}
