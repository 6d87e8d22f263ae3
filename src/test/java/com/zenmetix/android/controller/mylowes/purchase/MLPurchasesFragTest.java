/*
 * Tests the purchases screen and its two order detail screens. openOrder starts the app, opens the
 * purchases stack, and waits for three adapter entries. It then taps the chosen drawn row and
 * returns the resulting top fragment as the requested type. directions taps a button and reads the
 * data URI of the activity Robolectric recorded as started. The last test signs in an account
 * without orders through the account menu and checks the empty message.
 */
package com.zenmetix.android.controller.mylowes.purchase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MLPurchasesFragTest {

    /** The order of the purchases list's row, tapped where it is drawn. */
    private static <F> F openOrder(AppRun app, int row, Class<F> type) {
        MainActivity main = Account.start(app, true);
        MLPurchasesFrag purchases = Account.openStack(main, BackStack.PURCHASES, MLPurchasesFrag.class);
        ListView orders = Account.view(purchases, R.id.ml_purchases_list);
        // All three entries must be loaded before a row index is tapped.
        StubBackend.awaitUntil(() -> orders.getAdapter().getCount() == 3);
        AppRun.tap(orders.getChildAt(row));
        // The caller's class decides which detail fragment is expected; awaitTop fails by timeout
        // if the row opens another type.
        return AppRun.awaitTop(main, type);
    }

    /** The maps address of Get Directions (it had no words), tapped where it is drawn. */
    private static String directions(BaseFragment detail, View button) {
        AppRun.tap(button);
        // The button starts an activity rather than a screen, and Robolectric records it; the
        // URI's daddr parameter carries the store address.
        return shadowOf(detail.getActivity()).getNextStartedActivity().getDataString();
    }

    /** The purchases list newest first; an order opens its details with its lines and payment, and directions to its store. */
    @Test
    public void newestOrderOpensWithItsDetails() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // Row 0, the newest order, opens the in-store detail screen.
            MLInStoreOrderDetailFrag detail = openOrder(app, 0, MLInStoreOrderDetailFrag.class);
            assertEquals("4567-118", ((TextView) Account.view(detail, R.id.ml_instore_order_number)).getText().toString());
            assertEquals("$63.16", ((TextView) Account.view(detail, R.id.ml_instore_order_total_price)).getText().toString());
            assertEquals("April 12, 2026", ((TextView) Account.view(detail, R.id.ml_instore_order_date)).getText().toString());
            assertTrue(directions(detail, Account.view(detail, R.id.ml_instore_directions_btn)).endsWith("daddr=590%20RIVER%20HWY%20MOORESVILLE%2C%20NC%2028117"));
        }
    }

    /**
     * An online order opens with its own date (the stand-in served it under a name the model does not read: 01/01/1970),
     * and its pickup store's Get Directions leads to that store.
     */
    @Test
    public void onlineOrderShowsItsDate() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // Row 1 opens the online order detail screen.
            MLOnlineOrderDetailFrag detail = openOrder(app, 1, MLOnlineOrderDetailFrag.class);
            assertEquals("03/30/2026", ((TextView) Account.view(detail, R.id.ml_online_order_date)).getText().toString());
            // The first child of the in-store list is the pickup store's row.
            View pickup = ((ViewGroup) Account.view(detail, R.id.ml_online_order_in_store_list)).getChildAt(0);
            assertTrue(directions(detail, pickup.findViewById(R.id.ml_online_store_navigate_btn)).endsWith("daddr=590%20RIVER%20HWY%20MOORESVILLE%2C%20NC%2028117"));
        }
    }

    /** A signed-in user without orders, from the account menu's Purchases row, is told there are none. */
    @Test
    public void userWithoutOrdersIsToldSo() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // Starting without an account lets the test sign in afterwards.
            MainActivity main = Account.start(app, false);
            app.signIn("sam@example.com", "Deck&Rail9");
            AppRun.tap(AppRun.view(main, R.id.tab_mylowes));
            AppRun.tap(AppRun.view(main, R.id.right_menu_purchases_row));
            // The fragment must show the empty-purchases text in its empty view.
            Account.says(AppRun.awaitTop(main, MLPurchasesFrag.class), R.id.ml_purchases_empty, R.string.ml_purchases_empty);
        }
    }
}
