/*
 * Tests the forgot-password screen, opened directly with an e-mail address for a signed-out user
 * and then submitted. An address that has an account leads to the success screen. An unknown
 * address keeps the form, shows the restriction message and leaves the address error hidden.
 */
package com.zenmetix.android.controller.mylowes.account;

import android.view.View;
import android.widget.TextView;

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
public class MLForgotPasswordFragTest {

    /** A reset for the account's e-mail address leads to the confirmation page. */
    @Test
    public void resetOfKnownAddressShowsConfirmation() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, false);
            // newInstance receives the account's own address, so only the submit button needs a
            // tap.
            MLForgotPasswordFrag reset = Account.open(main, MLForgotPasswordFrag.newInstance(Account.EMAIL));
            Account.click(reset, R.id.submit_btn);
            // click idles after the tap, but the reset request may still be in flight, so the
            // success screen is awaited.
            AppRun.awaitTop(main, MLForgotPasswordSuccessFrag.class);
        }
    }

    /** An address that no account has shows the restriction message, not the address error. */
    @Test
    public void unknownAddressShowsRestrictionMessage() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, false);
            MLForgotPasswordFrag reset = Account.open(main, MLForgotPasswordFrag.newInstance("nobody@example.com"));
            Account.click(reset, R.id.submit_btn);
            TextView restriction = Account.view(reset, R.id.restriction_message);
            // The message appears only after the server answers, so its shown state is polled.
            StubBackend.awaitUntil(restriction::isShown);
            assertEquals("No account can be reset for this email address.", restriction.getText().toString());
            // The address is well-formed, so the field's own error stays gone.
            assertEquals(View.GONE, Account.view(reset, R.id.error_msg1).getVisibility());
        }
    }
}
