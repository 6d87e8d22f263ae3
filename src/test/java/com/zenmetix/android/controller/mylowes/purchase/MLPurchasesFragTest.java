package com.zenmetix.android.controller.mylowes.purchase;

import android.widget.ListView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLPurchasesFragTest {

    /** Job 37: the purchases list newest first; an order opens its details with its lines and payment. */
    @Test
    public void newestOrderOpensWithItsDetails() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPurchasesFrag purchases = Account.openStack(main, BackStack.PURCHASES, MLPurchasesFrag.class);
            ListView orders = Account.view(purchases, R.id.ml_purchases_list);
            StubBackend.awaitUntil(() -> orders.getAdapter().getCount() == 3);
            orders.performItemClick(null, 0, 0);
            MLInStoreOrderDetailFrag detail = AppRun.awaitTop(main, MLInStoreOrderDetailFrag.class);
            assertEquals("4567-118", ((TextView) Account.view(detail, R.id.ml_instore_order_number)).getText().toString());
            assertEquals("$63.16", ((TextView) Account.view(detail, R.id.ml_instore_order_total_price)).getText().toString());
            assertEquals("April 12, 2026", ((TextView) Account.view(detail, R.id.ml_instore_order_date)).getText().toString());
        }
    }

    /** An online order opens with its own date (the stand-in served it under a name the model does not read: 01/01/1970). */
    @Test
    public void onlineOrderShowsItsDate() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPurchasesFrag purchases = Account.openStack(main, BackStack.PURCHASES, MLPurchasesFrag.class);
            ListView orders = Account.view(purchases, R.id.ml_purchases_list);
            StubBackend.awaitUntil(() -> orders.getAdapter().getCount() == 3);
            orders.performItemClick(null, 1, 1);
            MLOnlineOrderDetailFrag detail = AppRun.awaitTop(main, MLOnlineOrderDetailFrag.class);
            assertEquals("03/30/2026", ((TextView) Account.view(detail, R.id.ml_online_order_date)).getText().toString());
        }
    }
}
