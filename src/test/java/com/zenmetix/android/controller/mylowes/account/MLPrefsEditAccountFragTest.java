package com.zenmetix.android.controller.mylowes.account;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.network.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLPrefsEditAccountFragTest {

    /** Job 24: a name change with the current password is saved to the account. */
    @Test
    public void nameChangeIsSaved() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPrefsEditAccountFrag edit = Account.open(main, MLPrefsEditAccountFrag.newInstance());
            Account.fill(edit,
                    R.id.etxt_last_name, "Rivera-Cole",
                    R.id.edit_acct_current_password_edit_txt, Account.PASSWORD);
            Account.click(edit, R.id.edit_acct_save_name_button);
            StubBackend.awaitUntil(() -> "Rivera-Cole".equals(AccountManager.getInstance().getCurrentUser().getLastName()));
        }
    }
}
