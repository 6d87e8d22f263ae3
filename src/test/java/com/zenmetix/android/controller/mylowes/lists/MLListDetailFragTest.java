package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MLListDetailFragTest {

    /** The list's row of the nth item (headers left out). */
    private static View row(ListView items, int nth) {
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i) instanceof FolderItem && nth-- == 0) {
                return items.getChildAt(i - items.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row");
    }

    /** A tap on a view the user sees: shown, with a size (and, for a button, its words or its icon's description). */
    private static void tap(View view) {
        assertTrue(view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(!(view instanceof TextView) || ((TextView) view).getText().length() > 0 || view.getContentDescription().length() > 0);
        view.performClick();
        AppRun.idle();
    }

    /** Job 32: a list opened from the lists screen shows just that list's items; two items picked in edit mode are removed. */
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

            // the action bar's Edit, then two rows and Remove, each tapped where the user sees it
            tap(main.getWindow().getDecorView().findViewById(R.id.ab_edit_submenu));
            tap(row(items, 0));
            tap(row(items, 1));
            Button remove = Account.view(detail, R.id.list_detail_remove_btn);
            assertEquals("Remove", remove.getText().toString());
            tap(remove);
            StubBackend.awaitUntil(() -> Home.rowsOf(items, FolderItem.class) == 0);
        }
    }
}
