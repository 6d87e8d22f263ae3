package com.zenmetix.android.feature.post_purchase.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Moshi reads JSON keys by these property names, so they must stay unrenamed. A missing key gives
 * null, except number, which becomes an empty string. The show* flags arrive as strings, not
 * booleans.
 */
@JsonClass(generateAdapter = true)
@Keep
data class StoreGCP(
    val address: String?,
    val bis_name: String?,
    val city: String?,
    val country: String?,
    val fax: String?,
    val id: String?,
    val lat: String?,
    val leadCaptureEnabled: String?,
    val long: String?,
    val name: String?,
    val number: String? = "",
    val phone: String?,
    val phoneNumber: String?,
    val proFax: String?,
    val proServicesDesk: String?,
    val showInStockPageView: String?,
    val showMetaProducts: String?,
    val showProductAisleNumber: String?,
    val showProductBayNumber: String?,
    val showProductLocations: String?,
    val showStoreMapView: String?,
    val state: String?,
    val storeDescription: String?,
    val storeFeature: String?,
    val storeHours: List<StoreHour>?,
    val store_name: String?,
    val timeZone: String?,
    val zip: String?
)
