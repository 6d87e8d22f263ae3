package com.zenmetix.android.aux.mobile_check_in

import com.zenmetix.android.feature.post_purchase.order.details.model.VehicleDetails

/** The vehicles a customer may arrive in for a check-in, as the check-in screen lists them. */
data class Vehicles(val vehicles: List<VehicleDetails>) {

    /** Each vehicle as "colour make model", the parts it has. */
    fun descriptions(): List<String> =
        vehicles.map { listOfNotNull(it.color, it.make, it.model).joinToString(" ") }
}
