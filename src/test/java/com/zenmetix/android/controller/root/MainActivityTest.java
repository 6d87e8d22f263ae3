/*
 * Tests the main activity's navigation. The tab bar, the left menu and the account menu's rows
 * each open their screens on the expected back stack, and back returns home. Rows are mostly
 * clicked with performClick, which skips AppRun.tap's checks of visibility and position. The menu
 * tests that depend on layout use tap and settle instead. The last test recreates the activity and
 * checks that the store locator stack comes back in order under the same fragment tags.
 */
package com.zenmetix.android.controller.root;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.help.HelpLandingFrag;
import com.zenmetix.android.controller.home.HomeLandingFrag;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.mylowes.account.SignInFrag;
import com.zenmetix.android.controller.mylowes.lists.MLListFrag;
import com.zenmetix.android.controller.shop.ShopCategoryListFrag;
import com.zenmetix.android.controller.storelocator.StoreDetailFrag;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.controller.tools.ToolsToolKitLandingFrag;
import com.zenmetix.android.controller.weeklyad.WeeklyAdsLandingFragment;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zenmetix.android.controller.root.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The menu tab's left menu, a tab of its own and the account tab's right menu open their screens; back goes home. */
    @Test
    public void tabsAndMenusOpenTheirScreens() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // The store is chosen before the main activity starts, so the left menu can show that
            // store's name.
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            AppRun.awaitTop(main, HomeLandingFrag.class);

            view(main, R.id.tab_menu).performClick();
            // Opening the menu tab must show the left menu, and choosing a row must hide it again.
            assertTrue(main.isMenuVisible());
            assertEquals("Mooresville", ((TextView) view(main, R.id.tv_storename)).getText().toString());
            view(main, R.id.left_side_menu_help_row).performClick();
            AppRun.awaitTop(main, HelpLandingFrag.class);
            assertFalse(main.isMenuVisible());

            view(main, R.id.tab_shop).performClick();
            AppRun.awaitTop(main, ShopCategoryListFrag.class);
            assertTrue(view(main, R.id.tab_shop).isSelected());

            view(main, R.id.tab_mylowes).performClick();
            view(main, R.id.right_menu_sign_in_row).performClick();
            AppRun.awaitTop(main, SignInFrag.class);
            // The sign-in screen has to open on the account back stack, not on the home stack.
            assertEquals(BackStack.MY_LOWES, main.getCurrentBackStack());

            main.onBackPressed();
            AppRun.awaitTop(main, HomeLandingFrag.class);

            app.signIn("pat@example.com", "Garden2024");
            // After sign-in the account menu is rebuilt, so it shows the greeting and the rows for
            // a signed-in account.
            main.refreshMLMenu();
            view(main, R.id.tab_mylowes).performClick();
            assertEquals("Hello, Pat", ((TextView) view(main, R.id.right_menu_user_name)).getText().toString());
            view(main, R.id.right_menu_lists_row).performClick();
            AppRun.awaitTop(main, MLListFrag.class);
            assertEquals(BackStack.LISTS, main.getCurrentBackStack());
        }
    }

    /** The left menu's other rows and store links, the tools tab and the account menu's sign-out (touched below the cards) open their screens. */
    @Test
    public void otherMenuRowsAndToolsTabOpenTheirScreens() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            // rows and screens are parallel arrays: each row at index i must open the screen at
            // the same index.
            int[] rows = {R.id.left_side_menu_find_store_row, R.id.left_side_menu_weekly_ad_row, R.id.view_store_details_link,
                    R.id.view_store_button, R.id.left_side_menu_home_row};
            Class<?>[] screens = {StoreFindFrag.class, WeeklyAdsLandingFragment.class, StoreDetailFrag.class,
                    StoreFindFrag.Modal.class, HomeLandingFrag.class};
            for (int i = 0; i < rows.length; i++) {
                // The menu is reopened on every pass, because each row closes it.
                view(main, R.id.tab_menu).performClick();
                view(main, rows[i]).performClick();
                AppRun.awaitTop(main, screens[i]);
                assertFalse(main.isMenuVisible());
            }
            view(main, R.id.tab_tools).performClick();
            AppRun.awaitTop(main, ToolsToolKitLandingFrag.class);
            assertTrue(view(main, R.id.tab_tools).isSelected());

            app.signIn("pat@example.com", "Garden2024");
            main.refreshMLMenu();
            // The account tab is tapped on screen, so the menu is really laid out before the
            // sign-out row is touched.
            AppRun.tap(view(main, R.id.tab_mylowes));
            // once the member-card pager has loaded above the rows, Sign Out is scrolled to
            StubBackend.awaitUntil(() -> ((ViewGroup) view(main, R.id.right_menu_cards)).getChildCount() > 0);
            AppRun.tap(view(main, R.id.right_menu_sign_out_row));
            AppRun.awaitTop(main, HomeLandingFrag.class);
            // Signing out ends on the home back stack.
            assertEquals(BackStack.HOME, main.getCurrentBackStack());
        }
    }

    /** Sam has no member card: his account menu's rows stand on the screen under his greeting, not under an empty card block. */
    @Test
    public void accountMenuOfAUserWithNoCardShowsItsRows() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            app.signIn("sam@example.com", "Deck&Rail9");
            main.refreshMLMenu();
            AppRun.tap(view(main, R.id.tab_mylowes));
            // The account's cards container is waited on so that the rows below it are in their
            // final places.
            StubBackend.awaitUntil(() -> ((ViewGroup) view(main, R.id.right_menu_cards)).getChildCount() > 0);
            // Settling finishes layout, so the row's screen position is final before it is
            // measured.
            AppRun.settle(main.getWindow().getDecorView());
            View row = view(main, R.id.right_menu_preferences_row);
            int[] at = new int[2];
            row.getLocationOnScreen(at);
            assertTrue(at[1] + row.getHeight() <= main.getWindow().getDecorView().getHeight()); // seen without scrolling
            AppRun.tap(row);
            AppRun.awaitTop(main, MLPreferencesFrag.class);
        }
    }

    /** A stack's screens come back, in order and under the same tags, when the activity is made again. */
    @Test
    public void backStackIsRestoredWhenTheActivityIsRecreated() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            ActivityController<MainActivity> controller = app.startMain();
            MainActivity main = controller.get();
            main.onClickLeftMenuFindAStore();
            // The tag given to the first store locator screen when it was activated.
            String findTag = AppRun.awaitTop(main, StoreFindFrag.class).getActivationTagName();
            // A second screen is pushed onto the same stack, so the restore has to keep two
            // screens in order.
            main.activateNewFragment(StoreFindFrag.newModalInstance());
            String modalTag = AppRun.awaitTop(main, StoreFindFrag.Modal.class).getActivationTagName();

            // recreate saves state, destroys the activity and builds a new one from that saved
            // state.
            controller.recreate();
            MainActivity again = controller.get();
            // Restored fragments are attached on the main looper, so it is drained before the
            // stack is checked.
            AppRun.idle();

            assertNotSame(main, again);
            assertEquals(BackStack.STORE_LOCATOR, again.getCurrentBackStack());
            assertEquals(2, again.getCurrentBackStack().size());
            assertEquals(findTag, again.getCurrentBackStack().elementAt(0).getActivationTagName());
            assertEquals(modalTag, again.getCurrentBackStack().top().getActivationTagName());
            // The restored top fragment must be attached to the new activity, not only listed in
            // the stack.
            assertTrue(again.getCurrentBackStack().top().isAdded());
        }
    }
}
