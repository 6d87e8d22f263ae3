/*
 * Tests account creation from the sign-in form's create button for a signed-out user. The sign-up
 * form is filled, the terms box ticked and Create tapped. The new user must then be signed in and
 * back on the home screen, with the account stack emptied. Signing out and in again with the new
 * e-mail and password then shows that the server stored the account and its last name.
 */
package com.zenmetix.android.controller.mylowes.account;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.home.HomeLandingFrag;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.network.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MLSignUpFragTest {

    /** From the sign-in form's create button, the sign-up form creates the account and signs the new user in; signed out, he signs in again with his password. */
    @Test
    public void newAccountIsCreatedAndSignedIn() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, false);
            // signInForm opens the sign-in form from the account menu, and its create button leads
            // to the sign-up form.
            AppRun.tap(Account.view(Account.signInForm(main), R.id.signUpBtn));
            MLSignUpFrag signUp = AppRun.awaitTop(main, MLSignUpFrag.class);
            Account.fill(signUp,
                    R.id.first_name, "Robin",
                    R.id.last_name, "Lee",
                    R.id.email_address, "robin@example.com",
                    R.id.password_edit, "Shed2Build",
                    R.id.password_confirm, "Shed2Build");
            // The terms box is ticked before Create is tapped.
            AppRun.tap(Account.view(signUp, R.id.cb_terms));
            AppRun.tap(Account.view(signUp, R.id.button_create));
            StubBackend.awaitUntil(() -> AccountManager.getInstance().isAuthenticated());
            // The user id is the e-mail address the account was created with.
            assertEquals("robin@example.com", AccountManager.getInstance().getCurrentUser().getUserId());
            AppRun.awaitTop(main, HomeLandingFrag.class); // as after a sign-in: home, no form left
            // No account screen is left on that stack after the sign-up.
            assertTrue(BackStack.MY_LOWES.isEmpty());

            // Signs out through the account menu and reopens the sign-in form.
            SignInFrag signIn = Account.signOutToSignIn(main);
            Account.fill(signIn, R.id.signInEmail, "robin@example.com", R.id.signInPassword, "Shed2Build");
            AppRun.tap(Account.view(signIn, R.id.signInBtn));
            StubBackend.awaitUntil(() -> AccountManager.getInstance().isAuthenticated());
            // The last name comes back from the server on the fresh sign-in.
            assertEquals("Lee", AccountManager.getInstance().getCurrentUser().getLastName());
        }
    }
}
