package com.zenmetix.android.feature.select.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Parcelable so it can travel in a Bundle; attrs is a HashMap because Parcelize needs a concrete
 * type.
 */
@Parcelize
data class PaintConfiguratorAddToCartAnalyticsModel(
    val formattedIVM: String,
    val pricePerItem: BigDecimal?,
    val quantity: Int,
    val productId: String,
    val priceType: String,
    val attrs: HashMap<String, String>
) : Parcelable
