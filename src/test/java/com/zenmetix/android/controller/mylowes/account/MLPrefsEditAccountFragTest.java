package com.zenmetix.android.controller.mylowes.account;

import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.network.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLPrefsEditAccountFragTest {

    /** Job 24: a name change with the current password is saved to the account, and the hub shows it on return. */
    @Test
    public void nameChangeIsSaved() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPreferencesFrag hub = Account.openStack(main, BackStack.PREFERENCES, MLPreferencesFrag.class);
            AppRun.tap(Account.view(hub, R.id.preferences_account_edit_btn));
            MLPrefsEditAccountFrag edit = AppRun.awaitTop(main, MLPrefsEditAccountFrag.class);
            Account.fill(edit,
                    R.id.etxt_last_name, "Rivera-Cole",
                    R.id.edit_acct_current_password_edit_txt, Account.PASSWORD);
            Account.click(edit, R.id.edit_acct_save_name_button);
            StubBackend.awaitUntil(() -> "Rivera-Cole".equals(AccountManager.getInstance().getCurrentUser().getLastName()));
            if (main.getCurrentBackStack().top() == edit) {
                main.onBackPressed();
            }
            AppRun.awaitTop(main, MLPreferencesFrag.class);
            assertEquals("Pat Rivera-Cole", ((TextView) Account.view(hub, R.id.preferences_account_name_txt)).getText().toString());
        }
    }
}
