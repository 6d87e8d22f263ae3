package com.zenmetix.android.core.helper

/**
 * The user's current store as the modern screens read it.
 */
data class StoreData(
    val storeId: String = "",
    val name: String = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = ""
)
