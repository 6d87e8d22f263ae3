package com.zenmetix.android.util;

import android.text.format.DateFormat;

import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.StoreHours;
import com.zenmetix.android.sdk.util.ContextManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class used to catch strange, unpredictable store hours
 */

public final class StoreHoursDisplayHelper {
  private static final String TAG = StoreHoursDisplayHelper.class.getSimpleName();
  public static final int WHICH_PAGE_LABEL_LEFT_MENU = 1;
  public static final int WHICH_PAGE_LABEL_HOME_PAGE = 2;
  public static final int WHICH_PAGE_LABEL_STORE_DETAIL = 3;
  private static final String STORE_OPEN_24_HOURS = "Open 24 hours";
  private static final String STORE_CLOSED_TODAY = "Store closed today";
  private static final String STORE_CLOSED = "Store closed";

  /**
   * @param store
   * @param dayOfWeek Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
   *                  Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY or Calendar.SUNDAY.
   * @return opening time of the provided store for the given day of the week
   */
  public static String getOpenTime(Store store, int dayOfWeek) {
    StoreHours hours = store.getStoreHours();
    String result = "";

    if (hours != null) {
      // Converts the Calendar day constant to the index StoreHours expects; a missing hours object
      // gives an empty string.
      result = hours.getOpeningTime(hours.parseCalendarDayOfWeek(dayOfWeek));
    }
    return result;
  }

  /**
   * @param store     target store
   * @param dayOfWeek Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
   *                  Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY or Calendar.SUNDAY.
   * @return closing time of the provided store for the given day of the week
   */
  public static String getCloseTime(Store store, int dayOfWeek) {
    StoreHours hours = store.getStoreHours();
    String result = "";

    if (hours != null) {
      result = hours.getClosingTime(hours.parseCalendarDayOfWeek(dayOfWeek));
    }
    return result;
  }

  /**
   * Returns a string representation of the time in format: 7AM, 7:30AM, 12PM, 12:30PM etc,
   * or H:mm when the device uses the 24 hour format
   *
   * @param hour   24 hour format
   * @param minute regular minute
   * @return formatted time string
   */
  public static String formatTime(int hour, int minute) {

    SimpleDateFormat sdf;
    // Follows the device's 24 hour setting; otherwise whole hours drop the minutes, e.g. 19:00
    // gives "7PM" and 19:30 gives "7:30PM".
    if (DateFormat.is24HourFormat(ContextManager.getContext())) {
      sdf = new SimpleDateFormat("H:mm", Locale.US);
    } else {
      if (minute == 0) {
        sdf = new SimpleDateFormat("haa", Locale.US);
      } else {
        sdf = new SimpleDateFormat("h:mmaa", Locale.US);
      }
    }

    Calendar calendar = Calendar.getInstance();
    // Only hour and minute are set; the format shows only those fields, so the calendar date does
    // not matter.
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);

    return sdf.format(calendar.getTime());
  }

  /**
   * Consolidates our store hours logic, which is not very robust, into one place.
   * A store is open from opening hour, open minute to closing hour, closing minute.
   * If a store is open 24 hours, the store will return 00.00.00 to 24.00.00
   * If a store is closed for the day, the store will return 00.00.00 to 00.00.00
   */
  public static String getOpenUntilLabel(final Store store, final int whichPage) {

    String displayResult;

    if (store == null) {
      displayResult = "";
    } else {
      // Empty open or close times fall back to the store's own hours string.
      String openTimeForToday = getOpenTime(store, Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
      String closeTimeForToday = getCloseTime(store, Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

      // If somehow our getOpenTime or getCloseTime methods returns an empty string
      if (closeTimeForToday.length() == 0 || openTimeForToday.length() == 0) {
        displayResult = store.getStoreHoursString();
      } else {
        // parse out the opening time and closing time
        try {
          Matcher openMatcher;
          Matcher closeMatcher;
          Pattern storeHoursPattern;
          // Times look like "HH.mm.ss"; only hours and minutes are used and seconds are ignored.
          String patternString = "(\\d+)\\.(\\d+)\\.(\\d+)";
          storeHoursPattern = Pattern.compile(patternString);
          openMatcher = storeHoursPattern.matcher(openTimeForToday);
          closeMatcher = storeHoursPattern.matcher(closeTimeForToday);

          if (openMatcher.matches() && closeMatcher.matches()) {
            int openHour = Integer.valueOf(openMatcher.group(1));
            int openMin = Integer.valueOf(openMatcher.group(2));

            int closeHour = Integer.valueOf(closeMatcher.group(1));
            int closeMin = Integer.valueOf(closeMatcher.group(2));

            // Equal open and close times mean closed all day; an unknown whichPage leaves an empty
            // label.
            if (openHour == closeHour &&
                    openMin == closeMin) {

              displayResult = ""; // default case

              switch (whichPage) {
                case WHICH_PAGE_LABEL_LEFT_MENU:
                case WHICH_PAGE_LABEL_HOME_PAGE:
                case WHICH_PAGE_LABEL_STORE_DETAIL:
                  displayResult = STORE_CLOSED_TODAY;
                  break;
              }
            } else if (openHour == 0
                    && closeHour == 24) {

              displayResult = STORE_OPEN_24_HOURS;

            } else {
              // closing time = 12 AM, 00.00.00, is treated as 24.00.00
              int effectiveCloseHour = 24;
              int effectiveCloseMin = 0;
              if (closeHour != 0 || closeMin != 0) {
                effectiveCloseHour = closeHour;
                effectiveCloseMin = closeMin;
              }

              int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
              int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
              // Earlier than the opening time gives "Closed: Opens at"; from the closing time on,
              // the label uses the next day's hours.
              if (currentHour >= openHour
                      && !(currentHour == openHour && currentMinute < openMin)) {
                if (currentHour >= effectiveCloseHour &&
                        !(currentHour == effectiveCloseHour && currentMinute < effectiveCloseMin)) {
                  int currDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                  // Calendar days run 1 to 7 (SUNDAY to SATURDAY), so 7 wraps to 1.
                  int nextDayOfWeek = currDayOfWeek % 7 + 1;

                  String openTimeForNextDay = getOpenTime(store, nextDayOfWeek);
                  String closeTimeForNextDay = getCloseTime(store, nextDayOfWeek);

                  if (openTimeForNextDay.length() == 0 ||
                          closeTimeForNextDay.length() == 0) {
                    displayResult = store.getStoreHoursString();
                  } else {
                    openMatcher = storeHoursPattern.matcher(openTimeForNextDay);
                    closeMatcher = storeHoursPattern.matcher(closeTimeForNextDay);
                    if (openMatcher.matches() && closeMatcher.matches()) {
                      int openHourFollDay = Integer.valueOf(openMatcher.group(1));
                      int openMinFollDay = Integer.valueOf(openMatcher.group(2));

                      int closeHourFollDay = Integer.valueOf(closeMatcher.group(1));
                      int closeMinFollDay = Integer.valueOf(closeMatcher.group(2));

                      if (openHourFollDay == closeHourFollDay &&
                              openMinFollDay == closeMinFollDay) {
                        displayResult = STORE_CLOSED;

                      } else {
                        // case 10am to 7:30pm - opens again @ 10am on the following day
                        displayResult = String.format("Closed: Opens at %s",
                                formatTime(openHourFollDay, openMinFollDay));
                      }
                    } else {
                      displayResult = store.getStoreHoursString();
                    }
                  }
                } else {
                  displayResult = ""; // default case
                  switch (whichPage) {
                    case WHICH_PAGE_LABEL_LEFT_MENU:
                    case WHICH_PAGE_LABEL_STORE_DETAIL:
                      // The label uses the raw closing time, so midnight prints as 12AM while the
                      // effective hour is used only for comparison.
                      displayResult = String.format("Open until %s", formatTime(closeHour, closeMin));
                      break;
                    case WHICH_PAGE_LABEL_HOME_PAGE:
                      displayResult = String.format("Open until %s", formatTime(closeHour, closeMin));
                      // Closing at 16:00 or later adds " tonight." on the home page.
                      if (effectiveCloseHour >= 16) {
                        displayResult += " tonight.";
                      } else {
                        displayResult += ".";
                      }
                      break;
                  }
                }
              } else {
                displayResult = String.format("Closed: Opens at %s", formatTime(openHour, openMin));
              }
            }
          } else {
            // unexpected regex parsing result
            displayResult = store.getStoreHoursString();
          }
        } catch (Exception ex) {
          // Any parse or format error falls back to the store's own hours string.
          displayResult = store.getStoreHoursString();
        }
      }
    }
    return displayResult;
  }
}
