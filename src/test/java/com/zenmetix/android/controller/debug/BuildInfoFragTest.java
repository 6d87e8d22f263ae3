/*
 * Tests the build info screen and the log screen it opens. Every test runs its own AppRun in
 * try-with-resources, so the app is closed even when an assertion fails. Two tests reach the
 * screen through MenuScreens with a store already chosen. The first-run test starts without
 * choosing a store, so the store choice screen comes first and Build Info is opened from its
 * button. Results are read from the ServiceLocator preferences, the log list's adapter and the
 * activity's back stack.
 */
package com.zenmetix.android.controller.debug;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.MenuScreens;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.storelocator.StoreSetLocationFrag;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenmetix.android.controller.root.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuildInfoFragTest {

    private static MainActivity openBuildInfo(AppRun app) {
        return MenuScreens.open(app, R.id.left_side_menu_build_info_row, BuildInfoFrag.class);
    }

    /** A typed service-locator address and the debugger switch are kept for the restart; the store is forgotten. */
    @Test
    public void restartKeepsTheChosenEnvironment() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = openBuildInfo(app);
            // The view is taken from the fragment on top of the current back stack, and the main
            // looper runs pending work before the fields are set.
            View screen = main.getCurrentBackStack().top().getView();
            AppRun.idle();
            EditText url = screen.findViewById(R.id.environment_edit_text);
            url.setText("http://localhost:9/servicelocator");
            ((Switch) screen.findViewById(R.id.web_debugger_switch)).setChecked(true);
            screen.findViewById(R.id.restart_btn).performClick();

            // Mode 0 is Context.MODE_PRIVATE; the file name and the address key come from
            // ServiceLocator.
            SharedPreferences prefs = main.getSharedPreferences(ServiceLocator.PREFS_NAME, 0);
            assertEquals("http://localhost:9/servicelocator", prefs.getString(ServiceLocator.PREF_SERVICE_LOCATOR_URL, null));
            assertTrue(prefs.getBoolean("use_web_debugger", false));
            // The restart leaves no current store, while the two settings above are kept.
            assertNull(SharedPreferencesManager.getInstance().getCurrentStore());
        }
    }

    /** Lines logged while the log screen is open are added to it. */
    @Test
    public void logScreenShowsNewLines() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = openBuildInfo(app);
            view(main, R.id.show_log).performClick();
            ShowLogFrag log = AppRun.awaitTop(main, ShowLogFrag.class);
            ListView list = log.getView().findViewById(R.id.list);
            // The count is taken before logging, so the check holds whatever was already in the
            // log.
            int before = list.getAdapter().getCount();
            ShowLogFrag.logWarning("Upload", "retrying");
            // Runs posted work, so the list's adapter reflects the new line before it is counted.
            AppRun.idle();
            assertEquals(before + 1, list.getAdapter().getCount());
            // The new row sits at index before, the end of the old list, and its text ends with
            // the tag, a colon and the message.
            assertTrue(list.getAdapter().getItem(before).toString().endsWith("Upload: retrying"));
        }
    }

    /** From the first run's store choice: one Build Info screen, with the app's version; Back returns to the store choice. */
    @Test
    public void opensOnceOverTheStoreChoice() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // No chooseStore call, so the first-run store choice is the first screen.
            MainActivity main = app.startMain().get();
            AppRun.awaitTop(main, StoreSetLocationFrag.class);
            AppRun.tap(view(main, R.id.StoreLocatorBuildInfoButton));
            BuildInfoFrag info = AppRun.awaitTop(main, BuildInfoFrag.class);
            assertEquals("0.1", ((TextView) info.getView().findViewById(R.id.version_number)).getText().toString());
            // Back from the single Build Info screen must return to the store choice; isFinishing
            // stays false because the back stack handles Back instead of the activity closing.
            main.onBackPressed();
            AppRun.awaitTop(main, StoreSetLocationFrag.class);
            assertFalse(main.isFinishing());
        }
    }
}
