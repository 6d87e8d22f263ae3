package com.zenmetix.android.feature.select.presentation.uimodel.visualizer

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a payload may omit any key and still parse.
 */
@JsonClass(generateAdapter = true)
data class ConfigData (
    val finalPrice: String?,
    val configurableVersion: String?,
    val configItemCategory: String?,
    val configurableCatalogId: String?,
    val isPricingConfigurable: Boolean?,
    val visualizedImageUrl: String?
)
