/*
 * Checks that the preferences screen, opened on its own back stack for a signed-in user, shows the
 * account name at once and then loads its card and address panels.
 */
package com.zenmetix.android.controller.mylowes;

import android.view.View;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLPreferencesFragTest {

    /** Whether the panel of the id is attached and visible (the panels are child screens added on start). */
    private static boolean shown(MLPreferencesFrag preferences, int id) {
        // Null while the panel's view is not in the tree yet, which counts as not shown.
        View panel = Account.view(preferences, id);
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    /** The preferences show the user and load its cards and addresses into their panels. */
    @Test
    public void showsUserCardsAndAddresses() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            // Opened the way the account menu opens it, by switching to the preferences stack.
            MLPreferencesFrag preferences = Account.openStack(main, BackStack.PREFERENCES, MLPreferencesFrag.class);
            // The name must be there right away, without a wait.
            assertEquals("Pat Rivera", ((TextView) Account.view(preferences, R.id.preferences_account_name_txt)).getText().toString());
            // The panels load asynchronously, so both are polled until they are visible together.
            StubBackend.awaitUntil(() -> shown(preferences, R.id.creditCardPagerContainer) && shown(preferences, R.id.addressFragContainer));
        }
    }
}
