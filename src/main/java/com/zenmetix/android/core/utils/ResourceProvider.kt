/*
 * Wraps the injected Context and reads its resources on every call, so the tablet check follows
 * the current configuration: a smallest width of 600dp counts as a tablet, 599dp does not.
 */
package com.zenmetix.android.core.utils

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

/**
 * Strings of the app's resources, for code that holds no context of its own.
 */
class ResourceProvider @Inject constructor(val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    /** Whether the screen is a tablet's (600dp wide or more at its narrowest). */
    fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
