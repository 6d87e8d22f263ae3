package com.zenmetix.android.feature.post_purchase.order.details.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An order that has nothing left to pick up, for the screen that says so.
 */
@Parcelize
data class NoItemToPickUp(
    val orderNumber: String?,
    val isGuest: Boolean = false,
    val storeNumber: String? = null
) : Parcelable
