/*
 * Registers an issued card for an account that starts with none. The test starts signed out, signs
 * in as the second test user, opens the preferences stack directly, and submits the register form.
 * It then checks the back stack and the server's card list.
 */
package com.zenmetix.android.controller.mylowes.keyfobs;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLCardRegisterFragTest {

    /**
     * A user without cards registers an issued card with its phone number from the hub's
     * register button; the card joins the account and preferences become the tab's root.
     */
    @Test
    public void issuedCardIsRegistered() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, false);
            // This account has no cards, which is what makes the hub offer its register button.
            app.signIn("sam@example.com", "Deck&Rail9");
            // The preferences stack is opened directly, so the hub is that stack's root before
            // registering.
            MLPreferencesFrag hub = Account.openStack(main, BackStack.PREFERENCES, MLPreferencesFrag.class);
            // The button is tapped only after it is shown, since the hub decides what to offer
            // once the backend answers.
            StubBackend.awaitUntil(() -> Account.view(hub, R.id.ml_card_register_btn).isShown());
            AppRun.tap(Account.view(hub, R.id.ml_card_register_btn));
            MLCardRegisterFrag register = AppRun.awaitTop(main, MLCardRegisterFrag.class);
            Account.fill(register,
                    R.id.card_number, "480000000000012",
                    R.id.phone_num, "7045550142");
            AppRun.tap(Account.view(register, R.id.register_card_btn));
            AppRun.awaitTop(main, MLPreferencesFrag.class);
            // A stack size of 1 means the register form was removed and the hub is the stack's
            // only entry.
            assertEquals(1, main.getCurrentBackStack().size());
            // Index 0 is the first and only card, and it carries the number typed into the form.
            assertEquals("480000000000012", Fobs.saved().get(0).getMyLowesCardNum());
        }
    }
}
