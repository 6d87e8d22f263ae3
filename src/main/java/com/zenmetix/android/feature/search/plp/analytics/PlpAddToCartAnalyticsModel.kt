package com.zenmetix.android.feature.search.plp.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * This data class will contain the necessary fields for Analytics events.
 *
 * @param formattedIVM the formatted IVM value.
 * @param pricePerItem the price per item at that current time.
 * @param quantity the quantity of item(s) requested for add to cart.
 * @param productId the products' commerce item id.
 * @param location the location the add to cart request comes from.
 */
@Parcelize
internal data class PlpAddToCartAnalyticsModel(
    val formattedIVM: String,
    val pricePerItem: BigDecimal?,
    val quantity: Int,
    val productId: String,
    val location: String
) : Parcelable
