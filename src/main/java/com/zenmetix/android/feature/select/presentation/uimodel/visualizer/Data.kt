package com.zenmetix.android.feature.select.presentation.uimodel.visualizer

import com.zenmetix.android.common_components.addtocart.models.service.request.FulFillment
import com.zenmetix.android.common_components.addtocart.models.service.request.ItemConfigAttr
import com.squareup.moshi.JsonClass

/**
 * finalPrice is a Double here, while ConfigData carries its own finalPrice as a String.
 */
@JsonClass(generateAdapter = true)
data class Data (
    val omniItemId: String?,
    val brand: String?,
    val description: String?,
    val imageUrl: String?,
    val itemNumber: String?,
    val vendorNumber: String?,
    val modelId: String?,
    val finalPrice: Double?,
    val priceUsageType: String?,
    val quantity: Int?,
    val collectionId: String? = null,
    val itemConfigAttr: List<ItemConfigAttr>? = null,
    val fulfillments: List<FulFillment>? = null,
    val configData: ConfigData? = null,
    val action: String? = null,
    val finderType: String? = null,
    val isBulkPaint: Boolean? = null,
    val isTintedPaint: Boolean? = null
)
