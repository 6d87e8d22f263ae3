/*
 * Tests the edit-card screen against the stub backend's single saved card. One test edits the card
 * through the hub's edit link and checks the hub, the info message and the stored fields. The
 * other opens the screen directly, confirms a delete and checks that the server's list is empty.
 * Stored data is read through Cards.saved.
 */
package com.zenmetix.android.controller.mylowes.credit;

import android.widget.Spinner;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MLEditCreditCardFragmentTest {

    /**
     * From the card's edit link in the preferences hub, Save keeps the new nickname and expiry
     * month; the hub shows the card updated and says so.
     */
    @Test
    public void savedEditIsKept() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPreferencesFrag hub = Account.preferences(main);
            // The account holds one card, so the hub's single edit link belongs to it.
            AppRun.tap(Account.view(hub, R.id.editTV));
            MLEditCreditCardFragment edit = AppRun.awaitTop(main, MLEditCreditCardFragment.class);
            Account.type(edit, R.id.card_nickname, "Errands");
            ((Spinner) Account.view(edit, R.id.expiration_month_spinner)).setSelection(11);
            // Month position 11 was selected above; positions count from 0, so the stored month is
            // expected to be "12".
            AppRun.tap(Account.view(edit, R.id.save_card_btn));
            AppRun.awaitTop(main, MLPreferencesFrag.class);
            StubBackend.awaitUntil(() -> Account.shows(hub, "Errands"));
            assertEquals(main.getString(R.string.ml_credit_card_updated_detail), main.getInfoMessage().toString());
            // The card stays at index 0 under the new nickname, so the edit updated it rather than
            // adding a card.
            assertEquals("Errands", Cards.saved().get(0).getCcNickname());
            assertEquals("12", Cards.saved().get(0).getCcExpMonth());
        }
    }

    /** Deleting a card, once confirmed, removes it from the account. */
    @Test
    public void confirmedDeleteRemovesCard() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            // The edit screen is opened directly for the first saved card, with null as the second
            // argument, without going through the hub.
            MLEditCreditCardFragment edit = Account.open(main, MLEditCreditCardFragment.newInstance(Cards.saved().get(0), null));
            Account.click(edit, R.id.button_address_delete);
            // The latest dialog is the delete confirmation opened by the delete button, and its OK
            // button starts the removal.
            ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
            // The screen stops being resumed once the delete has gone through and it closes.
            StubBackend.awaitUntil(() -> !edit.isResumed());
            assertTrue(Cards.saved().isEmpty());
        }
    }
}
