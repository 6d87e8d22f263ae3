package com.zenmetix.android.controller.mylowes.account;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLForgotPasswordFragTest {

    /** Job 22: a reset for the account's e-mail address leads to the confirmation page. */
    @Test
    public void resetOfKnownAddressShowsConfirmation() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, false);
            MLForgotPasswordFrag reset = Account.open(main, MLForgotPasswordFrag.newInstance(Account.EMAIL));
            Account.click(reset, R.id.submit_btn);
            AppRun.awaitTop(main, MLForgotPasswordSuccessFrag.class);
        }
    }
}
