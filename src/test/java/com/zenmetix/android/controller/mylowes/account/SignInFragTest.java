/*
 * Drives the sign-in form through the running app under Robolectric, from the right menu's sign-in
 * row to the signed-in state. Each test opens the main activity with Account.start, types
 * credentials into the form and then waits on StubBackend.awaitUntil, because the backend's answer
 * reaches the views and AccountManager later, not during the tap. The first test checks a refused
 * attempt and then an accepted one. The second signs in twice with a sign-out between and checks
 * the greeting and how Back leaves home. AppRun is held in try-with-resources, so it is closed
 * even when an assertion fails.
 */
package com.zenmetix.android.controller.mylowes.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import static com.zenmetix.android.controller.root.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInFragTest {

    /**
     * From the right menu's sign-in row, a wrong password shows the attempts left; the right
     * one signs the user in and closes the form.
     */
    @Test
    public void wrongPasswordCountsDownAndRightOneSignsIn() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, false);
            main.findViewById(R.id.right_menu_sign_in_row).performClick();
            SignInFrag signIn = AppRun.awaitTop(main, SignInFrag.class);
            // The error area must start hidden, so the message read later can only come from the
            // failed submit.
            assertEquals(View.GONE, Account.view(signIn, R.id.signInErrorLayout).getVisibility());
            Account.fill(signIn,
                    R.id.signInEmail, Account.EMAIL,
                    R.id.signInPassword, "Garden2023");
            Account.click(signIn, R.id.signInBtn);
            TextView error = Account.view(signIn, R.id.sign_in_error_message);
            // The refusal arrives asynchronously, so the test waits for the message to have text
            // before reading it; reading it at once would see it empty.
            StubBackend.awaitUntil(() -> error.getText().length() > 0);
            // The message itself is the assertion message, so a failure shows the text that was
            // actually displayed.
            assertTrue(error.getText().toString(), error.getText().toString().contains("4 attempts"));

            // Only the password is entered again; the email typed before the failed attempt is
            // reused for the second submit.
            Account.type(signIn, R.id.signInPassword, Account.PASSWORD);
            Account.click(signIn, R.id.signInBtn);
            StubBackend.awaitUntil(() -> AccountManager.getInstance().isAuthenticated());
            assertEquals("Pat", AccountManager.getInstance().getCurrentUser().getFirstName());
            // Success is also required to close the form: waiting until a different fragment tops
            // the current back stack proves it left.
            StubBackend.awaitUntil(() -> !(main.getCurrentBackStack().top() instanceof SignInFrag));
        }
    }

    /** Signed out and in again as another user through the right menu: no sign-in form stays; Back leaves home as before. */
    @Test
    public void signInAgainAfterSignOutLeavesNoForm() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, false);
            signInFromMenu(main, Account.EMAIL, Account.PASSWORD);
            AppRun.tap(view(main, R.id.tab_mylowes));
            // Sign-out is tapped only after the right menu has added at least one card view, so
            // the first user's signed-in menu is fully shown first.
            StubBackend.awaitUntil(() -> ((ViewGroup) view(main, R.id.right_menu_cards)).getChildCount() > 0);
            AppRun.tap(view(main, R.id.right_menu_sign_out_row));
            signInFromMenu(main, "sam@example.com", "Deck&Rail9");
            AppRun.tap(view(main, R.id.tab_mylowes));
            // The greeting must name the second user. A value left over from the first sign-in
            // would fail here.
            assertEquals("Hello, Sam", ((TextView) view(main, R.id.right_menu_user_name)).getText().toString());
            // Two Back presses from home must finish the activity, which shows that the two
            // sign-ins left no extra screens to go back through.
            main.onBackPressed();
            main.onBackPressed();
            assertTrue(main.isFinishing());
        }
    }

    /**
     * Shared sign-in step: it opens the form with Account.signInForm, submits, and waits until
     * HomeLandingFrag is on top. It then requires the MY_LOWES stack to be empty, so no sign-in
     * form is kept behind after success.
     */
    private static void signInFromMenu(MainActivity main, String email, String password) {
        SignInFrag signIn = Account.signInForm(main);
        Account.fill(signIn, R.id.signInEmail, email, R.id.signInPassword, password);
        AppRun.tap(Account.view(signIn, R.id.signInBtn));
        AppRun.awaitTop(main, HomeLandingFrag.class);
        assertTrue(BackStack.MY_LOWES.isEmpty());
    }
}
