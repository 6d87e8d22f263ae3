package com.zenmetix.android.controller.mylowes.account;

import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.network.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInFragTest {

    /** Job 20: a wrong password shows the attempts left; the right one signs the user in. */
    @Test
    public void wrongPasswordCountsDownAndRightOneSignsIn() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, false);
            SignInFrag signIn = Account.open(main, new SignInFrag());
            Account.fill(signIn,
                    R.id.signInEmail, Account.EMAIL,
                    R.id.signInPassword, "Garden2023");
            Account.click(signIn, R.id.signInBtn);
            TextView error = Account.view(signIn, R.id.sign_in_error_message);
            StubBackend.awaitUntil(() -> error.getText().length() > 0);
            assertTrue(error.getText().toString(), error.getText().toString().contains("4 attempts"));

            Account.type(signIn, R.id.signInPassword, Account.PASSWORD);
            Account.click(signIn, R.id.signInBtn);
            StubBackend.awaitUntil(() -> AccountManager.getInstance().isAuthenticated());
            assertEquals("Pat", AccountManager.getInstance().getCurrentUser().getFirstName());
        }
    }
}
