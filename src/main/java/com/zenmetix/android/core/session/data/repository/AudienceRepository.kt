/*
 * Stores the audiences from the account sync as a string set in a private preferences file. Each
 * save replaces the whole set, and clear removes it.
 */
package com.zenmetix.android.core.session.data.repository

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The audiences (marketing segments) the account sync reported for the signed-in user.
 */
@Singleton
class AudienceRepository @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("audiences", Context.MODE_PRIVATE)

    /**
     * Gives an empty set when nothing has been saved or the set was cleared.
     */
    fun audiences(): Set<String> = preferences.getStringSet(KEY, emptySet()) ?: emptySet()

    fun saveAudiences(audiences: List<String>) {
        // toSet drops duplicates and order, so [a, b, a] is stored as {a, b}. apply writes to disk
        // in the background.
        preferences.edit().putStringSet(KEY, audiences.toSet()).apply()
    }

    fun clearAudiences() {
        preferences.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "audiences"
    }
}
