package com.zenmetix.android.core.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shared formats of the app's dates and values.
 */
object FormatUtility {

    /** Dates as the remote configuration writes them, e.g. "2025-11-01 00:00:00". */
    @JvmStatic
    val dateFormat: DateFormat
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
}
