/*
 * Checks whether the current moment falls between two date strings. An unparseable date gives null
 * instead of an exception, so callers can tell it apart from an inactive range.
 */
package com.zenmetix.android.aux_loyalty.models.mapper.diy

import com.zenmetix.android.core.utils.DateUtils
import java.text.ParseException
import java.util.Date

object DiyLoyaltyModelMapperUtils {

    /** Whether now lies between the two dates ("yyyy-MM-dd HH:mm:ss"); null when either is no such date. */
    fun isActive(startDate: String, endDate: String): Boolean? = try {
        // A new Date() is taken on each call, so the answer follows the clock at the moment of
        // calling.
        DateUtils.isDateInRange(startDate, endDate, Date())
    } catch (e: ParseException) {
        null
    }
}
