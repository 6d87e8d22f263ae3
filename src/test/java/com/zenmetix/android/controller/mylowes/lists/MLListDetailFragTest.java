package com.zenmetix.android.controller.mylowes.lists;

import android.widget.ListView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.model.FolderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLListDetailFragTest {

    /** Job 32: a list opened from the lists screen shows just that list's items. */
    @Test
    public void openedListShowsItsItems() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLListFrag lists = Account.openStack(main, BackStack.LISTS, MLListFrag.class);
            ListView folders = Account.view(lists, R.id.folder_list);
            StubBackend.awaitUntil(() -> Home.rowsOf(folders, Folder.class) == 2);
            folders.performItemClick(null, 1, 1);
            MLListDetailFrag detail = AppRun.awaitTop(main, MLListDetailFrag.class);
            ListView items = Account.view(detail, R.id.listView);
            StubBackend.awaitUntil(() -> Home.rowsOf(items, FolderItem.class) == 2);
        }
    }
}
