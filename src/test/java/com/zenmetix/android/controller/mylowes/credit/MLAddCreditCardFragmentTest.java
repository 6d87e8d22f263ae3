/*
 * Tests the add-card form opened from the preferences hub. addCardForm opens the form and applies
 * a card type through the type dialog. Each test then fills the form and checks the hub, the info
 * message and the server's card list read through Cards.saved. The signed-in account starts with
 * one card, so a saved card makes two and a refused one leaves one.
 */
package com.zenmetix.android.controller.mylowes.credit;

import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MLAddCreditCardFragmentTest {

    /** The add-card form from the hub's add button, with the type picked in its type dialog. */
    private static MLAddCreditCardFragment addCardForm(MainActivity main, int typeButton) {
        // Both add-button ids are passed so the step works whichever one the hub shows.
        Account.clickShown(Account.preferences(main), R.id.addNewCreditCardBtn, R.id.addCreditCardBtn);
        MLAddCreditCardFragment add = AppRun.awaitTop(main, MLAddCreditCardFragment.class);
        AppRun.tap(Account.view(add, R.id.card_type_btn));
        // The type dialog is looked up by its fragment tag. If it is not showing under
        // "SelectCardTypeDialog", the lookup is null and the cast-and-call fails.
        Dialog types = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SelectCardTypeDialog")).getDialog();
        AppRun.tap(types.findViewById(typeButton));
        // The picked type is confirmed with the dialog's OK button after its type button is
        // tapped.
        AppRun.tap(types.findViewById(R.id.change_card_ok_btn));
        return add;
    }

    /**
     * From the preferences hub's add button, a card of the type picked in the type dialog is
     * saved under its nickname with its last four digits, and the hub shows it.
     */
    @Test
    public void cardIsSaved() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLAddCreditCardFragment add = addCardForm(main, R.id.visaLblBtn);
            Account.fill(add,
                    R.id.card_nickname, "Travel",
                    R.id.card_number, "4012888888881881");
            Spinner years = Account.view(add, R.id.expiration_year_spinner);
            // The last year in the spinner is chosen so the expiry lies as far ahead as the form
            // allows.
            years.setSelection(years.getCount() - 1);
            AppRun.tap(Account.view(add, R.id.save_card_btn));
            MLPreferencesFrag hub = AppRun.awaitTop(main, MLPreferencesFrag.class);
            StubBackend.awaitUntil(() -> Account.shows(hub, "Travel"));
            assertEquals(main.getString(R.string.ml_credit_card_added_detail), main.getInfoMessage().toString());
            List<CreditCard> cards = Cards.saved();
            // Two cards: the one the account starts with plus the new one at index 1.
            assertEquals(2, cards.size());
            // The stored type is compared with VISA's value, matching the type button picked in
            // addCardForm.
            assertEquals(CreditCardType.VISA.getValue(), cards.get(1).getCcType());
            assertEquals("1881", cards.get(1).getCcLastFourNum());
        }
    }

    /** Back from the background, the form asks for the card type again: its add button waits for it. */
    @Test
    public void typeIsPickedAgainAfterTheBackground() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // The app is started step by step here, not through Account.start, so the
            // ActivityController stays available to pause and resume the activity.
            app.chooseStore("28117");
            ActivityController<MainActivity> controller = app.startMain();
            app.signIn(Account.EMAIL, Account.PASSWORD);
            MainActivity main = controller.get();
            MLAddCreditCardFragment add = addCardForm(main, R.id.visaLblBtn);
            Account.fill(add,
                    R.id.card_nickname, "Travel",
                    R.id.card_number, "4012888888881881");
            // Save is enabled before the activity goes to the background, so the later disabled
            // state comes from the round trip.
            assertTrue(Account.view(add, R.id.save_card_btn).isEnabled());
            // pause then stop, followed by start then resume, takes the activity to the background
            // and back.
            controller.pause().stop();
            controller.start().resume();
            // Queued main-thread work runs here, so the form's response to resuming is applied
            // before the checks.
            AppRun.idle();
            assertFalse(Account.view(add, R.id.save_card_btn).isEnabled());
            // The type label is back to the default text, so the type must be chosen again before
            // saving.
            assertEquals(main.getString(R.string.credit_default), ((TextView) Account.view(add, R.id.card_type_btn)).getText().toString());
        }
    }

    /** A card whose expiry has passed is not saved: the form stays and says so. */
    @Test
    public void expiredCardIsRefused() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLAddCreditCardFragment add = addCardForm(main, R.id.mastercardLblBtn);
            Account.fill(add,
                    R.id.card_nickname, "Garage",
                    R.id.card_number, "5555555555554444");
            ((Spinner) Account.view(add, R.id.expiration_month_spinner)).setSelection(0);
            ((Spinner) Account.view(add, R.id.expiration_year_spinner)).setSelection(0);
            // The first month and first year were selected above; the test relies on that pair
            // being an expiry already past.
            AppRun.tap(Account.view(add, R.id.save_card_btn));
            StubBackend.awaitUntil(() -> Account.view(add, R.id.expiration_error).isShown());
            assertEquals(main.getString(R.string.ml_card_expiration_error), ((TextView) Account.view(add, R.id.expiration_error)).getText().toString());
            // The form is still resumed, which means a refused save does not close it.
            assertTrue(add.isResumed());
            // Still one card, so nothing reached the server.
            assertEquals(1, Cards.saved().size());
        }
    }
}
