package com.zenmetix.android.util;

import com.zenmetix.android.sdk.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * @name FormatHelper.java
 * @desc A helper class that contains methods to format an input to a desired string representation
 * format
 */
public class FormatHelper {

  private static final String TAG = FormatHelper.class.getSimpleName();

  /**
   * @param phoneNumber expected 10 digit phone number string
   * @return [\d] formatted string in the form of (XXX) XXX-XXXX
   */
  public static String formatPhoneNumber(String phoneNumber) {
    // Strips every non-digit first, so "(555) 123-4567" and "555.123.4567" both format; anything
    // but exactly 10 digits returns null.
    phoneNumber = phoneNumber.replaceAll("[^\\d]", "");
    if (phoneNumber.length() == 10) {
      return "(" + phoneNumber.substring(0, 3) + ") " + phoneNumber.substring(3, 6) + "-" + phoneNumber.substring(6);
    }
    return null;
  }

  /**
   * Shared SimpleDateFormat instance; SimpleDateFormat is not thread safe, so concurrent callers
   * share its state.
   */
  public final static SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("M/dd/yyyy");

  /**
   * Converts a Date string
   *
   * @param dateString date in the format: EEE MMM dd HH:mm:ss zzz yyyy
   * @return DateString in the format M/dd/yyyy, or null if it can't be parsed
   */
  public static String getShortenedDateString(String dateString) {
    String result;
    // Locale.US keeps day and month names parseable in English whatever the device locale is.
    SimpleDateFormat originFormat = new SimpleDateFormat("EEE MMM dd HH':'mm':'ss zzz yyyy", Locale.US);
    Date date;
    try {
      date = originFormat.parse(dateString);
    } catch (ParseException e) {
      Log.e("MyAccount Keyfob Date Error", e);
      return null;
    }

    // Formats in the default time zone, so the day shown can differ from the source zone near
    // midnight.
    result = SHORT_DATE_FORMAT.format(date);
    return result;
  }

  /**
   * @return today's date string in the format M/dd/yyyy
   */
  public static String getShortDateToday() {
    return SHORT_DATE_FORMAT.format(new Date());
  }

  /**
   * Formats thru date.
   *
   * @param input date formatted as "yyyy-MM-dd-HH.mm.ss.SSSSSS" or "yyyy-MM-dd"
   * @return String thru date formatted as M/d/yy, or an empty string if it can't be parsed
   */
  public static String formatThruDate(String input) {
    // Blank input, or input matching neither pattern, returns an empty string, never null.
    String result = "";
    if (StringUtils.isNotBlank(input)) {
      final SimpleDateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss", Locale.US);
      final SimpleDateFormat destinationFormat = new SimpleDateFormat("M/d/yy", Locale.US);

      Date date;
      try {
        date = originFormat.parse(input);
        result = destinationFormat.format(date);
      } catch (ParseException ex) {
        Log.d(TAG + ".formatThruDate", ex);
      }

      // Falls back to the date-only pattern only when the full timestamp pattern failed.
      if (StringUtils.isEmpty(result)) {
        final SimpleDateFormat originFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
          date = originFormat2.parse(input);
          result = destinationFormat.format(date);
        } catch (ParseException ex) {
          Log.w(TAG + ".formatThruDate", ex);
        }
      }
    }

    return result;
  }
}
