package com.zenmetix.android.core.utils

import java.text.DateFormat
import java.util.Date

import javax.inject.Inject

class DateUtils @Inject constructor() {
    companion object{
        @JvmStatic
        fun isDateInRange(startDateString: String, endDateString: String, currentDate: Date?): Boolean {
            val dateFormat: DateFormat = FormatUtility.dateFormat
            // Parse throws ParseException on text that does not match FormatUtility.dateFormat,
            // and that exception is not caught here.
            val start = dateFormat.parse(startDateString)
            val end = dateFormat.parse(endDateString)

            return (currentDate != null && currentDate.before(end) && currentDate.after(start))
        }

    }
}
