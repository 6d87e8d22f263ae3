package com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.presentation.uimodel

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UpdateFulfillmentRequests(
    val fulfillment: String,
    var cartItemIds: List<String>? = null,
    val sourcingStrategy: String? = null
) : Parcelable {
    /**
     * This reassigns the mutable property, so copies made earlier with copy() keep the old list.
     */
    fun setCartItemIds(cartItemIds: ArrayList<String>) {
        this.cartItemIds = cartItemIds
    }
}
