/*
 * Checks the lists screen on its own back stack. It waits for the two existing folders, types a
 * name into the add field, taps the add button, and then waits for a third folder. The test
 * asserts that the new folder's name comes back from the adapter.
 */
package com.zenmetix.android.controller.mylowes.lists;

import android.widget.ListView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLListFragTest {

    /** The user's lists are shown and a new list is created. */
    @Test
    public void listsShownAndNewListCreated() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLListFrag lists = Account.openStack(main, BackStack.LISTS, MLListFrag.class);
            ListView folders = Account.view(lists, R.id.folder_list);
            // Folders load asynchronously, so nothing is typed until both are present.
            StubBackend.awaitUntil(() -> Home.rowsOf(folders, Folder.class) == 2);
            Account.type(lists, R.id.add_new_list, "Garden");
            Account.click(lists, R.id.add_new_list_btn);
            StubBackend.awaitUntil(() -> Home.rowsOf(folders, Folder.class) == 3);
            // Position 2 assumes the adapter holds only Folder entries and that the new folder is
            // appended after the existing two.
            assertEquals("Garden", ((Folder) folders.getAdapter().getItem(2)).getName());
        }
    }
}
