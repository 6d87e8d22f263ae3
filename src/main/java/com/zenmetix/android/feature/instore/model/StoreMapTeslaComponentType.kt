/*
 * Maps each component type the screen draws to the string value of its layout entry.
 */
package com.zenmetix.android.feature.instore.model

/** The component types of the store map's landing layout that the screen draws itself. */
enum class StoreMapTeslaComponentType(val value: String) {
    StoreInfo("storeInfo"),
    SearchBar("searchBar"),
    PopularAreas("popularAreas"),
}
