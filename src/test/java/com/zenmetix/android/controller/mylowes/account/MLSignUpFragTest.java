package com.zenmetix.android.controller.mylowes.account;

import android.widget.CheckBox;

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

@RunWith(RobolectricTestRunner.class)
public class MLSignUpFragTest {

    /** Job 21: the sign-up form creates the account and signs the new user in. */
    @Test
    public void newAccountIsCreatedAndSignedIn() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, false);
            MLSignUpFrag signUp = Account.open(main, MLSignUpFrag.newInstance());
            Account.fill(signUp,
                    R.id.first_name, "Robin",
                    R.id.last_name, "Lee",
                    R.id.email_address, "robin@example.com",
                    R.id.password_edit, "Shed2Build",
                    R.id.password_confirm, "Shed2Build");
            ((CheckBox) Account.view(signUp, R.id.cb_terms)).setChecked(true);
            Account.click(signUp, R.id.button_create);
            StubBackend.awaitUntil(() -> AccountManager.getInstance().isAuthenticated());
            assertEquals("robin@example.com", AccountManager.getInstance().getCurrentUser().getUserId());
        }
    }
}
