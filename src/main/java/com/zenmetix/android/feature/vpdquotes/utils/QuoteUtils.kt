/*
 * Maps fulfilment types to row icons and formats a fulfilment's sub-message to follow its status.
 */
package com.zenmetix.android.feature.vpdquotes.utils

import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.models.FulfilmentType

/** The fulfilments a quote line may have, by the id the quote answers them under. */
enum class FulfilmentStatus(val fulfilmentId: String) {
    /**
     * The id "expedited" differs from its constant's name.
     */
    PICKUP("pickup"), DELIVERY("delivery"), PARCEL("parcel"), EXPEDITED_DELIVERY("expedited")
}

/**
 * getFulfilmentMessage gives "" for an empty sub-message and the bare sub-message after an empty
 * status; otherwise it adds a leading space, so status "Ready" with "today" gives " today".
 */
object QuoteUtils {
    /** The icon of a fulfilment method's row. */
    fun getFulfilmentIcon(type: FulfilmentType): Int = when (type) {
        // Only PICKUP has its own icon.
        FulfilmentType.PICKUP -> R.drawable.ic_quote_pickup
        else -> R.drawable.ic_quote_delivery
    }

    /** A fulfilment's message after its status: its sub-message, set off from the status. */
    fun getFulfilmentMessage(status: String, subMessage: String): String =
        if (subMessage.isEmpty()) "" else if (status.isEmpty()) subMessage else " $subMessage"
}
