package com.zenmetix.android.controller.mylowes.lists;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.model.FolderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

    /** The name of the list's first item. */
    private static String firstItem(ListView items) {
        for (int i = 0; ; i++) {
            if (items.getAdapter().getItem(i) instanceof FolderItem) {
                return ((FolderItem) items.getAdapter().getItem(i)).getName();
            }
        }
    }

    /** The user's second list (two items), opened as the user does: the account tab's menu, My Lists, the list's row. */
    private static MLListDetailFrag openList(AppRun app) {
        MainActivity main = Account.start(app, true);
        main.refreshMLMenu();
        AppRun.tap(AppRun.view(main, R.id.tab_mylowes));
        AppRun.tap(AppRun.view(main, R.id.right_menu_lists_row));
        ListView folders = Account.view(AppRun.awaitTop(main, MLListFrag.class), R.id.folder_list);
        StubBackend.awaitUntil(() -> Home.rowsOf(folders, Folder.class) == 2);
        AppRun.tap(folders.getChildAt(1));
        MLListDetailFrag detail = AppRun.awaitTop(main, MLListDetailFrag.class);
        ListView items = Account.view(detail, R.id.listView);
        StubBackend.awaitUntil(() -> Home.rowsOf(items, FolderItem.class) == 2);
        return detail;
    }

    /** A list opened from the lists screen shows just that list's items; two items picked in edit mode are removed. */
    @Test
    public void openedListShowsItsItems() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MLListDetailFrag detail = openList(app);
            MainActivity main = (MainActivity) detail.getActivity();
            ListView items = Account.view(detail, R.id.listView);

            // the action bar's Edit, then two rows and Remove, each tapped where the user sees it
            AppRun.tap(main.getWindow().getDecorView().findViewById(R.id.ab_edit_submenu));
            AppRun.settle(main.getWindow().getDecorView()); // the rows are drawn again in edit mode
            AppRun.tap(row(items, 0));
            AppRun.tap(row(items, 1));
            Button remove = Account.view(detail, R.id.list_detail_remove_btn);
            assertEquals("Remove", remove.getText().toString());
            AppRun.tap(remove);
            StubBackend.awaitUntil(() -> Home.rowsOf(items, FolderItem.class) == 0);
        }
    }

    /** The list's Sort By opens its choices (newest first taken); A to Z, touched and applied, orders the items so. */
    @Test
    public void sortByTakesAChoice() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MLListDetailFrag detail = openList(app);
            ListView items = Account.view(detail, R.id.listView);
            assertEquals("Deck Screws 3 in", firstItem(items));
            AppRun.tap(Account.view(detail, R.id.listSortBtn));
            Dialog sort = ShadowDialog.getLatestDialog();
            AppRun.tap(((ListView) sort.findViewById(R.id.list)).getChildAt(1));
            AppRun.tap(sort.findViewById(R.id.okButton));
            assertEquals("Cedar Deck Board 5/4 x 6 x 12", firstItem(items));
        }
    }

    /** Add Photo's Take Photo hands the camera a content URI for the photo's file (a file URI crashes the app as it leaves). */
    @Test
    public void takePhotoHandsTheCameraAContentUri() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MLListDetailFrag detail = openList(app);
            MainActivity main = (MainActivity) detail.getActivity();
            AppRun.tap(main.getWindow().getDecorView().findViewById(R.id.ab_add_photo));
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            AppRun.tap(choices.getChildAt(0));
            Intent camera = shadowOf(main).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        }
    }
}
