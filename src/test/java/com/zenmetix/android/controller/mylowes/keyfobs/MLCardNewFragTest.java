package com.zenmetix.android.controller.mylowes.keyfobs;

import android.widget.Spinner;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLCardNewFragTest {

    /** Job 29: a new card requested for a saved address is added to the account. */
    @Test
    public void requestedCardIsAdded() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLCardNewFrag request = Account.open(main, MLCardNewFrag.newInstance());
            Spinner addresses = Account.view(request, R.id.addressesSpinner);
            StubBackend.awaitUntil(() -> addresses.getCount() > 0);
            addresses.getOnItemSelectedListener().onItemSelected(addresses, null, 0, 0);
            Account.click(request, R.id.requestCard);
            StubBackend.awaitUntil(() -> !request.isResumed());
            assertEquals(2, Fobs.saved().size());
        }
    }
}
