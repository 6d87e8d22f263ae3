package com.zenmetix.android.controller.mylowes.credit;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MLEditCreditCardFragmentTest {

    /** Job 27: deleting a card, once confirmed, removes it from the account. */
    @Test
    public void confirmedDeleteRemovesCard() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLEditCreditCardFragment edit = Account.open(main, MLEditCreditCardFragment.newInstance(Cards.saved().get(0), null));
            Account.click(edit, R.id.button_address_delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
            StubBackend.awaitUntil(() -> !edit.isResumed());
            assertTrue(Cards.saved().isEmpty());
        }
    }
}
