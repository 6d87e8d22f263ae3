package com.zenmetix.android.controller.mylowes.lists;

import android.widget.ListView;

import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.sdk.model.Space;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLHomeProfileFragTest {

    /** Job 33: the home profile lists its spaces with their item counts. */
    @Test
    public void spacesAreListed() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            ListView spaces = Home.spaces(Account.start(app, true));
            Space kitchen = (Space) spaces.getAdapter().getItem(1);
            assertEquals("Kitchen", kitchen.getName());
            assertEquals(1, kitchen.getItemCount());
        }
    }
}
