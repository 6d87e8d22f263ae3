/*
 * Opens the preferences file named by SharedPreferencesRepository.PREFS_NAME in private mode and
 * exposes it directly.
 */
package com.zenmetix.android.aux_loyalty.cache

import android.content.Context
import android.content.SharedPreferences
import com.zenmetix.android.core.cache.SharedPreferencesRepository
import javax.inject.Inject

/** The loyalty screens' flags, kept in the modern screens' preferences file. */
class LoyaltySharedPreferenceRepository @Inject constructor(context: Context) {

    /**
     * Any code that opens the same name reads and writes this same file, so keys stored here must
     * not collide with theirs.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SharedPreferencesRepository.PREFS_NAME, Context.MODE_PRIVATE)
}
