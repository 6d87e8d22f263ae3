package com.zenmetix.android.feature.post_purchase.order.details

import android.content.Context
import com.zenmetix.android.core.cache.SharedPreferencesRepository
import javax.inject.Inject

/**
 * Reads and Writes shared preferences for Order Tracking.
 */
class OrderDetailsSharedPreferenceRepository @Inject constructor(context: Context) : SharedPreferencesRepository(context) {
    fun recordOrderTime(orderNumber: String) {
        // Stored in epoch seconds, not milliseconds, so readers must compare against seconds.
        val currentTime: Long = System.currentTimeMillis() / 1000
        editor.putLong(orderNumber, currentTime)
                .apply()
    }

    /**
     * Returns false only on the first call for a key and marks it shown, so the caller sees "not
     * yet shown" exactly once.
     */
    fun checkAndMarkHomePageShown(key: String): Boolean {
        val customerId = "HomePage$key"
        val alreadyShown = preferences.getBoolean(customerId, false)
        if (!alreadyShown) {
            editor.putBoolean(customerId, true).apply()
            return false
        }
        return true
    }

    /**
     * Joins line keys per order with "_", so order "A" with keys "1" then "2" holds "1_2".
     * Duplicate keys are appended again.
     */
    fun addOrderLineKey(order: String, orderLineKey: String) {
        val orderMapData = orderLineMap
        // A map that is missing or not a HashMap is replaced by a new map holding only this entry.
        if (orderMapData is HashMap<*, *>) {
            if ((orderMapData as HashMap<String?, String?>).containsKey(order)) (orderMapData as HashMap<String?, String?>)[order] =
                    (orderMapData as HashMap<String?, String?>)[order] + "_" + orderLineKey else (orderMapData as HashMap<String?, String?>)[order] =
                    orderLineKey
            saveOrderLineMap(orderMapData as HashMap<String?, String?>)
        } else {
            val defaultData = HashMap<String, String?>()
            defaultData[order] = orderLineKey
            saveOrderLineMap(defaultData)
        }
    }

    fun setCancellationsAlertShown() {
        editor.putBoolean("CancellationsAlert", true).apply()
    }

    fun recordOrderTimeNextDay(orderNumber: String) {
        // Same seconds timestamp shifted one day ahead (86400 s). It writes under the same key as
        // recordOrderTime, so whichever call runs last wins.
        val currentTime: Long = System.currentTimeMillis() / 1000 + 24 * 60 * 60
        editor.putLong(orderNumber, currentTime)
                .apply()
    }
}
