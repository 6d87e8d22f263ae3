/*
 * Shared date parsing: the full date-time pattern is tried before the date-only one.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.remote.mapper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Conversions the cart's mappers share. */
object MapperUtility {

    /** The date of a service's ISO date-time ("2026-12-14T10:00:00Z") or date; an empty or unreadable text is the epoch. */
    fun parseDate(text: String): Date = listOf("yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
        try {
            // A new formatter is made per call, with the US locale so parsing does not follow the
            // device's locale. A date without a time fails the first pattern and is read as
            // midnight in the device's default time zone.
            SimpleDateFormat(pattern, Locale.US).parse(text)
        } catch (e: ParseException) {
            null
        }
    } ?: Date(0)
}
