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
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MLListDetailFragTest {

    /** Job 32: a list opened from the lists screen shows just that list's items; an item picked in edit mode is removed. */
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

            // in edit mode a tap on an item's row selects it, and Remove deletes it
            detail.onActionBarItemSelected(new RoboMenuItem(R.id.ab_edit_submenu));
            AppRun.idle();
            int first = 0;
            while (!(items.getAdapter().getItem(first) instanceof FolderItem)) {
                first++;
            }
            items.getChildAt(first - items.getFirstVisiblePosition()).performClick();
            Account.click(detail, R.id.list_detail_remove_btn);
            StubBackend.awaitUntil(() -> Home.rowsOf(items, FolderItem.class) == 1);
        }
    }
}
