/*
 * Tests the home profile screen: its list of spaces, its editable home note and adding a space
 * through the kinds dialog. Each test first loads the list with Home.spaces. The list holds a
 * header at position 0, the spaces, and a footer at the end.
 */
package com.zenmetix.android.controller.mylowes.lists;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.Space;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MLHomeProfileFragTest {

    /** The home profile lists its spaces with their item counts. */
    @Test
    public void spacesAreListed() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            ListView spaces = Home.spaces(Account.start(app, true));
            // Position 0 is the header, so position 1 is the first space.
            Space kitchen = (Space) spaces.getAdapter().getItem(1);
            assertEquals("Kitchen", kitchen.getName());
            // The first space, Kitchen, holds one item in the stub backend's data.
            assertEquals(1, kitchen.getItemCount());
        }
    }

    /** The home's Edit Note (it had no words; the note field and Save stood open from the start) saves the typed note. */
    @Test
    public void homeNoteIsEdited() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            // The spaces are loaded first, so the screen has finished its first fill before the
            // note is edited.
            Home.spaces(main);
            // The screen is taken from the top of the stack because Home.spaces returns only its
            // list.
            MLHomeProfileFrag home = AppRun.awaitTop(main, MLHomeProfileFrag.class);
            AppRun.tap(Account.view(home, R.id.ml_edit_hometext));
            Account.type(home, R.id.ml_edit_note, "Roof 2024");
            AppRun.tap(Account.view(home, R.id.ml_save_button));
            assertEquals("Roof 2024", ((TextView) Account.view(home, R.id.ml_yourhometext)).getText().toString());
            // After saving, the note shows as text and the edit field is hidden again.
            assertFalse(Account.view(home, R.id.ml_edit_note).isShown());
        }
    }

    /** Add Space under the spaces, a kind and OK: the new space is listed with the kind's name. */
    @Test
    public void spaceIsAdded() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            ListView spaces = Home.spaces(main);
            AppRun.tap(main.findViewById(R.id.ml_btn_add_space));
            Dialog kinds = ShadowDialog.getLatestDialog();
            // The third kind in the dialog's list is picked. The assertion below expects it to be
            // named Basement.
            AppRun.tap(((ListView) kinds.findViewById(R.id.list)).getChildAt(2));
            AppRun.tap(kinds.findViewById(R.id.okButton));
            // The count 5 is the header, the two earlier spaces plus the new one, and the footer.
            StubBackend.awaitUntil(() -> spaces.getAdapter().getCount() == 1 + 3 + 1);
            // Position 3 follows the header and the two earlier spaces, so the new space is listed
            // last before the footer.
            assertEquals("Basement", ((Space) spaces.getAdapter().getItem(3)).getName());
        }
    }
}
