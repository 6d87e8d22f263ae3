package com.zenmetix.android.core.search

import android.content.Context
import com.zenmetix.android.core.R
import com.squareup.moshi.JsonClass

/**
 * SortMethod - sort methods
 */
@JsonClass(generateAdapter = false)
enum class SortMethod(val text: Int) {
    default(R.string.sortBy_default),
    sortBy_featured(R.string.sortBy_featured),
    sortBy_bestSellers(R.string.sortBy_bestSellers),
    sortBy_priceLowToHigh(R.string.sortBy_priceLowToHigh),
    sortBy_priceHighToLow(R.string.sortBy_priceHighToLow),
    sortBy_highestRated(R.string.sortBy_highestRated),
    sortBy_newestArrivals(R.string.sortBy_newestArrivals),
    sortBy_brand(R.string.sortBy_brand);

    fun getText(context: Context): String {
        return context.getString(text)
    }

    companion object {
        private var methodsMap: MutableMap<Int, SortMethod>? = null

        @JvmStatic
        fun getSortMethod(text: Int): SortMethod? {
            return fromText(text)
        }

        private fun fromText(text: Int): SortMethod? {
            // The map is filled on first use and refilled whenever it is empty.
            if (methodsMap.isNullOrEmpty()) {
                // Two constants sharing one resource id would leave only the later one in the map.
                methodsMap = mutableMapOf()
                for (method in values()) {
                    methodsMap!![method.text] = method
                }
            }
            return methodsMap?.get(text)
        }
    }
}
