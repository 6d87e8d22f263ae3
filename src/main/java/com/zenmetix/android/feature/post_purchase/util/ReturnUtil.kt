/*
 * Two stateless mappers, injected with no dependencies of their own. Each treats a null list as
 * empty and keeps the input order, so a missing response field maps to an empty list.
 */
package com.zenmetix.android.feature.post_purchase.util

import com.zenmetix.android.aux.mobile_check_in.pager.PickupReturnItem
import com.zenmetix.android.aux.mobile_check_in.pager.PickupVehicle
import com.zenmetix.android.feature.post_purchase.order.details.model.ReturnItem
import com.zenmetix.android.feature.post_purchase.order.details.model.VehicleDetails
import javax.inject.Inject

/**
 * Turns the curbside service's return items and vehicles into the check-in screen's models.
 */
class ReturnUtil @Inject constructor() {

    /** The items that can be returned, without entries that name no item; a missing quantity counts as one. */
    fun mapToReturnItems(items: List<PickupReturnItem>?): List<ReturnItem> =
        items.orEmpty().filter { it.itemNumber != null }
            .map { ReturnItem(it.orderNumber, it.itemNumber, it.description, it.quantity ?: 1) }

    /**
     * One VehicleDetails per vehicle, with make, model and colour copied as they are; unlike the
     * return items, no entry is dropped or defaulted.
     */
    fun toVehicleDetails(vehicles: List<PickupVehicle>?): List<VehicleDetails> =
        vehicles.orEmpty().map { VehicleDetails(it.make, it.model, it.color) }
}
