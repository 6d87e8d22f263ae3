/*
 * Collects the app's date, currency, price, phone and Base64 helpers. Each date format is a getter
 * that builds a new SimpleDateFormat on every read, so no instance is shared between threads. All
 * of them use Locale.US, so digits and separators do not follow the device locale.
 */
package com.zenmetix.android.core.utils

import java.math.BigDecimal
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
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

    /** A booking's date and time, e.g. "2026-12-14" and "07:25". */
    val bookingDateFormat: DateFormat
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Hours on the 24-hour clock, then minutes; for example, 19:05.
     */
    val bookingTimeFormat: DateFormat
        get() = SimpleDateFormat("HH:mm", Locale.US)

    /** The year's last two digits, e.g. "26". */
    val yearFormat: DateFormat
        get() = SimpleDateFormat("yy", Locale.US)

    /** A dollar amount with as many cents as its scale gives: "$10" for a whole amount, "$5.50" else. */
    @JvmStatic
    fun formatAmount(amount: BigDecimal): String = NumberFormat.getCurrencyInstance(Locale.US).apply {
        // Whole amounts drop the cents. For example, 10.00 strips to 1E+1 with scale -1, giving 0
        // digits and "$10", while 5.5 keeps scale 1, giving 2 digits and "$5.50".
        minimumFractionDigits = if (amount.stripTrailingZeros().scale() <= 0) 0 else 2
        // Equal bounds fix how many digits are shown. Extra digits round half-even, so 5.555 shows
        // as "$5.56".
        maximumFractionDigits = minimumFractionDigits
    }.format(amount)

    /** The value a deep link carries in its URL-safe Base64 form (e.g. an order number), as plain text. */
    @JvmStatic
    fun decrypt(value: String): String = String(Base64.getUrlDecoder().decode(value.trim()), Charsets.UTF_8)

    /** Prices as the screens show them, e.g. "1,234.50". */
    const val PRICE_FORMAT = "#,##0.00"

    /** The price in the given format; an unknown price is shown as zero. */
    @JvmStatic
    fun formatPrice(price: BigDecimal?, format: String = PRICE_FORMAT): String =
        DecimalFormat(format).format(price ?: BigDecimal.ZERO)

    /** The price as analytics takes it: "$" and the formatted amount, e.g. "$1,234.50". */
    @JvmStatic
    fun getFormattedPriceForAnalytics(price: BigDecimal?): String = "$" + formatPrice(price)

    /** An amount as the checkout shows it and reads it back: "$" and two decimals, no grouping, e.g. "$1234.50". */
    @JvmStatic
    fun formatCurrency(amount: BigDecimal): String = "$" + amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()

    /** A US phone number as "(704) 555-0101" (the country code 1 dropped); other text as it is, none as empty. */
    @JvmStatic
    fun formatPhone(phoneNumber: String?): String {
        // Drops every non-digit, then one leading 1; for example, "+1 704-555-0101" becomes
        // 7045550101.
        val digits = phoneNumber?.filter { it.isDigit() }?.removePrefix("1").orEmpty()
        // If anything other than ten digits is left, the original text comes back unchanged, as a
        // seven-digit number would. Null gives an empty string.
        return if (digits.length == 10) "(${digits.take(3)}) ${digits.substring(3, 6)}-${digits.substring(6)}" else phoneNumber.orEmpty()
    }

    /** A US phone number: ten digits, or eleven with the country code 1, however it is punctuated. */
    @JvmStatic
    fun isValidUSPhoneNumber(phoneNumber: String?): Boolean {
        // Null is invalid, and punctuation and spaces are ignored, so "(704) 555-0101" counts as
        // ten digits.
        val digits = phoneNumber?.filter { it.isDigit() } ?: return false
        // Eleven digits pass only with a leading 1, so 27045550101 fails.
        return digits.length == 10 || (digits.length == 11 && digits.startsWith("1"))
    }
}
