/*
 * Tests the app's start-up paths through AppRun: a first run with no store chosen goes from the
 * zip code screen to the store list and, once a store is set, to the home screen with that store;
 * a launch at a time that the test's own comment places in the maintenance window opens the
 * maintenance page instead of the app and starts nothing after it.
 */
package com.zenmetix.android.controller.util;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.KeyEvent;
import android.view.View;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.home.HomeLandingFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.controller.storelocator.StoreSetLocationFrag;
import com.zenmetix.android.sdk.network.manager.StoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenmetix.android.controller.root.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /** Start-up, then the first run's store choice, then the home screen with that store. */
    @Test
    public void firstRunChoosesAStoreThenShowsHome() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // No store is chosen before start, so the main activity opens on the store location
            // screen.
            MainActivity main = app.startMain().get();
            AppRun.awaitTop(main, StoreSetLocationFrag.class);

            EditText zip = view(main, R.id.ZipCodeEditText);
            zip.setText("28117");
            // Only the key-down of Enter is dispatched, and that is enough to submit the zip code.
            zip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            AppRun.awaitTop(main, StoreFindFrag.class);
            ListView stores = view(main, R.id.store_lv);
            // Row 0 is built fresh through getView(0, null, ...) rather than taken from the
            // screen, and its Set Store button is clicked on that view.
            assertEquals(5, stores.getAdapter().getCount());
            View first = stores.getAdapter().getView(0, null, stores);
            assertEquals("Mooresville", ((TextView) first.findViewById(R.id.tv_store_name)).getText().toString());

            first.findViewById(R.id.btn_set_store).performClick();
            AppRun.awaitTop(main, HomeLandingFrag.class);
            assertEquals(BackStack.HOME, main.getCurrentBackStack());
            // The current store is now the first row's store, id 0456.
            assertEquals("0456", StoreManager.getInstance().getCurrentStore().getStoreId());
            assertEquals("Mooresville", ((TextView) view(main, R.id.home_store_name)).getText().toString());
        }
    }

    /** While the maintenance window is on, the maintenance page opens and the app does not. */
    @Test
    public void maintenanceWindowShowsTheMaintenancePageInstead() throws Exception {
        try (AppRun app = new AppRun("03:10")) {
            LaunchActivity launch = app.launch();
            // The launcher's first started activity is a view intent for the maintenance page.
            Intent page = shadowOf(launch).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("http://localhost/maintenance.html", page.getDataString());
            // No second intent follows, so the main activity is never started.
            assertNull(shadowOf(launch).getNextStartedActivity());
        }
    }
}
