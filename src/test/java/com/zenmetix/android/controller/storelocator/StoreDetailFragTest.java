/*
 * Opens StoreDetailFrag directly over the main activity for StoreManager's current store, which
 * the zip code chosen before start decides, and checks the name, address and phone text views it
 * fills, read at once after the fragment is on top with no further wait.
 */
package com.zenmetix.android.controller.storelocator;

import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.network.manager.StoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenmetix.android.controller.root.AppRun.awaitTop;
import static org.junit.Assert.assertEquals;

/** Store detail (from the store finder's row): the store's name, address and phone as the store finder gave them. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailFragTest {

    @Test
    public void showsTheStore() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28031");
            MainActivity main = app.startMain().get();
            // The store passed is StoreManager's current store as chooseStore left it; the second
            // argument false is passed as is.
            main.activateNewFragment(StoreDetailFrag.newInstance(StoreManager.getInstance().getCurrentStore(), false));
            StoreDetailFrag detail = awaitTop(main, StoreDetailFrag.class);
            assertEquals("Cornelius", detail.storeName.getText().toString());
            assertEquals("20 Lake Rd", detail.address.getText().toString());
            assertEquals("(704) 555-0102", detail.phone.getText().toString());
        }
    }
}
