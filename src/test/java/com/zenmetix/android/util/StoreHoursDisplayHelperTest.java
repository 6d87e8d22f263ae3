/*
 * Checks the store-hours label and the time format. storeOpen() builds a store whose every weekday
 * opens and closes at the same two strings, plus a free-text HOURS value. The label therefore
 * depends only on those two times and not on the current weekday.
 */
package com.zenmetix.android.util;

import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.GsonManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The store-hours label of the menus and the home screen: its fixed cases and its time format. */
@RunWith(RobolectricTestRunner.class)
public class StoreHoursDisplayHelperTest {

    @Before
    public void setUp() {
        // Each test starts with ContextManager holding the application context.
        ContextManager.init(RuntimeEnvironment.getApplication());
    }

    private static Store storeOpen(String open, String close) {
        StringBuilder hours = new StringBuilder();
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            // The first day gets no leading comma, so the pieces join into one valid JSON object.
            hours.append(hours.length() == 0 ? "" : ",").append(String.format("\"%s_Open\":\"%s\",\"%s_Close\":\"%s\"", day, open, day, close));
        }
        return GsonManager.getInstance().fromJson("{\"HOURS\":\"see store\",\"StoreHours\":{" + hours + "}}", Store.class);
    }

    @Test
    public void labelsTheFixedCasesAndFallsBackToTheHoursText() {
        // Opening at 00.00.00 and closing at 24.00.00 reads as open all day, while both times at
        // 00.00.00 read as closed.
        assertEquals("Open 24 hours", StoreHoursDisplayHelper.getOpenUntilLabel(storeOpen("00.00.00", "24.00.00"),
                StoreHoursDisplayHelper.WHICH_PAGE_LABEL_HOME_PAGE));
        assertEquals("Store closed today", StoreHoursDisplayHelper.getOpenUntilLabel(storeOpen("00.00.00", "00.00.00"),
                StoreHoursDisplayHelper.WHICH_PAGE_LABEL_LEFT_MENU));
        // Times in another format fall back to the store's HOURS text.
        assertEquals("see store", StoreHoursDisplayHelper.getOpenUntilLabel(storeOpen("6am", "10pm"),
                StoreHoursDisplayHelper.WHICH_PAGE_LABEL_HOME_PAGE));
        // A null store gives an empty label.
        assertEquals("", StoreHoursDisplayHelper.getOpenUntilLabel(null, StoreHoursDisplayHelper.WHICH_PAGE_LABEL_HOME_PAGE));
    }

    @Test
    public void timesDropZeroMinutes() {
        // Hours are given in 24-hour form and shown in 12-hour form, and zero minutes are dropped:
        // 19, 0 becomes 7PM.
        assertEquals("7PM", StoreHoursDisplayHelper.formatTime(19, 0));
        assertEquals("7:30AM", StoreHoursDisplayHelper.formatTime(7, 30));
    }
}
