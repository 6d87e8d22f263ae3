package com.zenmetix.android.core.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale

/**
 * Shared formats of the app's dates and values.
 */
object FormatUtility {

    /** Dates as the remote configuration writes them, e.g. "2025-11-01 00:00:00". */
    @JvmStatic
    val dateFormat: DateFormat
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    /** The value a deep link carries in its URL-safe Base64 form (e.g. an order number), as plain text. */
    @JvmStatic
    fun decrypt(value: String): String = String(Base64.getUrlDecoder().decode(value.trim()), Charsets.UTF_8)

    /** A US phone number: ten digits, or eleven with the country code 1, however it is punctuated. */
    @JvmStatic
    fun isValidUSPhoneNumber(phoneNumber: String?): Boolean {
        val digits = phoneNumber?.filter { it.isDigit() } ?: return false
        return digits.length == 10 || (digits.length == 11 && digits.startsWith("1"))
    }
}
