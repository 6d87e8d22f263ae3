/*
 * Tests the account edit form, reached from the preferences hub's Edit button for a user signed in
 * by Account.start. editForm opens the form. savePassword fills the last name and the current, new
 * and confirmed passwords, then taps Save Password and leaves the outcome to each test. The tests
 * check the saved name on the hub, a password change followed by a sign-out and sign-ins with the
 * old and new passwords, a mismatch caught on the form with masked password fields, and a wrong
 * current password named by its label and by a dialog. The main activity is read from the
 * application instance, since the helpers return only the form.
 */
package com.zenmetix.android.controller.mylowes.account;

import android.app.Dialog;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetix.android.LowesApplication;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MLPrefsEditAccountFragTest {

    /** A name change with the current password is saved to the account, and the hub shows it on return. */
    @Test
    public void nameChangeIsSaved() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MLPrefsEditAccountFrag edit = editForm(app);
            MainActivity main = LowesApplication.getInstance().mainActivity;
            // The current password is sent along with the name change.
            Account.fill(edit,
                    R.id.etxt_last_name, "Rivera-Cole",
                    R.id.edit_acct_current_password_edit_txt, Account.PASSWORD);
            AppRun.tap(Account.view(edit, R.id.edit_acct_save_name_button));
            // Polls the signed-in user's data until the new last name arrives from the server.
            StubBackend.awaitUntil(() -> "Rivera-Cole".equals(AccountManager.getInstance().getCurrentUser().getLastName()));
            // The form may close itself after saving; back is pressed only while it is still on
            // top, so the hub is not popped as well.
            if (main.getCurrentBackStack().top() == edit) {
                main.onBackPressed();
            }
            MLPreferencesFrag hub = AppRun.awaitTop(main, MLPreferencesFrag.class);
            // The hub shows first and last name together, now with the changed last name.
            assertEquals("Pat Rivera-Cole", ((TextView) Account.view(hub, R.id.preferences_account_name_txt)).getText().toString());
        }
    }

    /** The account edit form of the signed-in user, opened by the preferences hub's Edit. */
    private static MLPrefsEditAccountFrag editForm(AppRun app) {
        MainActivity main = Account.start(app, true);
        MLPreferencesFrag hub = Account.openStack(main, BackStack.PREFERENCES, MLPreferencesFrag.class);
        // Opens the form the way a user would, by tapping the hub's Edit button.
        AppRun.tap(Account.view(hub, R.id.preferences_account_edit_btn));
        return AppRun.awaitTop(main, MLPrefsEditAccountFrag.class);
    }

    /** The form, from the preferences hub's Edit, with the last name and passwords typed and Save Password touched. */
    private static MLPrefsEditAccountFrag savePassword(AppRun app, String current, String confirm) {
        MLPrefsEditAccountFrag edit = editForm(app);
        // The confirmation is a parameter so one test can make it differ; the last name changes
        // along with the password.
        Account.fill(edit,
                R.id.etxt_last_name, "Rivera-Cole",
                R.id.edit_acct_current_password_edit_txt, current,
                R.id.edit_acct_new_password_edit_txt, "Porch2025",
                R.id.edit_acct_confirm_password_edit_txt, confirm);
        // Only taps the button; waiting for and checking the result is up to the caller.
        AppRun.tap(Account.view(edit, R.id.edit_acct_save_password_button));
        return edit;
    }

    /**
     * A new password is saved; signed out, the old password is refused and the
     * new one signs the user in, with the last name saved with it.
     */
    @Test
    public void passwordChangeSignsInWithTheNewOne() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            savePassword(app, Account.PASSWORD, "Porch2025");
            MainActivity main = LowesApplication.getInstance().mainActivity;
            // A successful save closes the form and returns to the hub.
            AppRun.awaitTop(main, MLPreferencesFrag.class);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.edit_acct_success_save), ((TextView) dialog.findViewById(R.id.information_message)).getText().toString());
            // The dialog is closed before the account menu is used.
            AppRun.tap(dialog.findViewById(R.id.information_close));
            // Waits until the right-hand account menu has built its card rows before signing out
            // through it.
            StubBackend.awaitUntil(() -> ((ViewGroup) AppRun.view(main, R.id.right_menu_cards)).getChildCount() > 0);

            SignInFrag signIn = Account.signOutToSignIn(main);
            // The old password goes first, and it must now be refused.
            Account.fill(signIn, R.id.signInEmail, Account.EMAIL, R.id.signInPassword, Account.PASSWORD);
            // Taken before the tap so the same label can be polled; any text in it means the
            // sign-in was refused.
            TextView error = Account.view(signIn, R.id.sign_in_error_message);
            AppRun.tap(Account.view(signIn, R.id.signInBtn));
            StubBackend.awaitUntil(() -> error.getText().length() > 0);
            // Only the password is replaced; the e-mail typed before stays in its field.
            Account.type(signIn, R.id.signInPassword, "Porch2025");
            AppRun.tap(Account.view(signIn, R.id.signInBtn));
            StubBackend.awaitUntil(() -> AccountManager.getInstance().isAuthenticated());
            // The last name typed together with the password change was saved as well.
            assertEquals("Rivera-Cole", AccountManager.getInstance().getCurrentUser().getLastName());
        }
    }

    /** New passwords that differ are refused on the spot, and the confirmation's label says so; the password fields hide what is typed. */
    @Test
    public void passwordMismatchIsNamed() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // The confirmation differs from the new password.
            MLPrefsEditAccountFrag edit = savePassword(app, Account.PASSWORD, "Porch2026");
            Account.says(edit, R.id.edit_acct_confirm_password_error, R.string.edit_acct_password_missmatch);
            for (int id : new int[] {R.id.edit_acct_current_password_edit_txt, R.id.edit_acct_new_password_edit_txt, R.id.edit_acct_confirm_password_edit_txt}) {
                // Masking keeps only the variation bits: TYPE_CLASS_TEXT |
                // TYPE_TEXT_VARIATION_PASSWORD is 0x81, and 0x81 & 0xff0 gives 0x80, the password
                // variation. A visible-password field or a plain field would give another value.
                assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, ((TextView) Account.view(edit, id)).getInputType() & InputType.TYPE_MASK_VARIATION);
            }
        }
    }

    /** A wrong current password: its label asks for it and the dialog says it is incorrect. */
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    public void wrongCurrentPasswordIsNamed() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // The current password is not the account's, while the new pair matches, so only the
            // current one is wrong.
            MLPrefsEditAccountFrag edit = savePassword(app, "Garden2023", "Porch2025");
            // Account.says waits for the label to be laid out before it compares the text.
            Account.says(edit, R.id.edit_acct_password_error, R.string.edit_acct_current_password_error);
            // The server's refusal is reported in the latest dialog, which must still be open.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(edit.getString(R.string.icerror_update_account_existing_password_failure),
                    ((TextView) dialog.findViewById(R.id.information_message)).getText().toString());
            assertTrue(dialog.isShowing());
        }
    }
}
