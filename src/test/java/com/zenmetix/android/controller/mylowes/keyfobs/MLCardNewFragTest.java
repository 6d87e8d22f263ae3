/*
 * Checks the request-a-card flow: from the hub's add button, through the request form listing a
 * saved address, back to the hub with one more card stored on the server.
 */
package com.zenmetix.android.controller.mylowes.keyfobs;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLCardNewFragTest {

    /** From the preferences hub's add button, a new card requested for a saved address is added to the account. */
    @Test
    public void requestedCardIsAdded() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPreferencesFrag hub = Account.preferences(main);
            // The hub's add button is tapped only once it is shown, because the hub fills in its
            // card section after the backend answers.
            StubBackend.awaitUntil(() -> Account.view(hub, R.id.preferences_key_fob_add_new_btn).isShown());
            AppRun.tap(Account.view(hub, R.id.preferences_key_fob_add_new_btn));
            MLCardNewFrag request = AppRun.awaitTop(main, MLCardNewFrag.class);
            // The request form must list the account's saved address before the request is sent.
            StubBackend.awaitUntil(() -> Account.shows(request, "118 MAIN ST"));
            AppRun.tap(Account.view(request, R.id.requestCard));
            AppRun.awaitTop(main, MLPreferencesFrag.class);
            // Two cards: the one the account starts with plus the requested one.
            assertEquals(2, Fobs.saved().size());
        }
    }
}
