/*
 * Wraps the one private preferences file named by PREFS_NAME. Each read of editor creates a fresh
 * Editor, so several writes must be chained on one editor before apply. The order-line map is
 * stored as a single JSON string through Gson and read back as a raw map, or null when nothing was
 * saved.
 */
package com.zenmetix.android.core.cache

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The modern screens' preferences file: the account badge, the address and profile alerts and the
 * flags the features keep.
 */
open class SharedPreferencesRepository @Inject constructor(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val editor: SharedPreferences.Editor
        get() = preferences.edit()

    /** The empty-address alert shows until the user dismisses it (addressAlertDismissedTimestamp). */
    fun shouldShowAddressAlert(): Boolean = preferences.getLong("addressAlertDismissedTimestamp", 0L) == 0L

    /** The order lines recorded per order (OrderDetailsSharedPreferenceRepository), kept as JSON. */
    val orderLineMap: Map<*, *>?
        get() = preferences.getString("orderLineMap", null)?.let { com.google.gson.Gson().fromJson(it, HashMap::class.java) }

    fun saveOrderLineMap(orderLineMap: Map<out String?, String?>) {
        // apply writes in the background. Each save replaces the whole stored map.
        editor.putString("orderLineMap", com.google.gson.Gson().toJson(orderLineMap)).apply()
    }

    companion object {
        const val PREFS_NAME = "lowes_shared_preferences"
    }
}
