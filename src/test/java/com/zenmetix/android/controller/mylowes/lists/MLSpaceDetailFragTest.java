/*
 * Opens the second space from the home profile and waits for its single item. It switches the
 * action bar into edit mode, picks that item by its name, and taps the remove button. The test
 * waits for the item to leave the list and then checks that the empty-space message is shown.
 */
package com.zenmetix.android.controller.mylowes.lists;

import android.widget.ListView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.SpaceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MLSpaceDetailFragTest {

    /**
     * A space opened from the home profile shows the items assigned to it; Edit in the action bar, the item's
     * name and Remove (it had no words) take the item out of the space.
     */
    @Test
    public void pickedItemIsRemoved() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            // Index 1 selects the second space that Home.spaces lists.
            MLSpaceDetailFrag kitchen = Home.openSpace(main, Home.spaces(main), 1);
            ListView items = Account.view(kitchen, R.id.space_item_list);
            StubBackend.awaitUntil(() -> Home.rowsOf(items, SpaceItem.class) == 1);
            AppRun.tap(main.getWindow().getDecorView().findViewById(R.id.ab_edit_submenu));
            // Edit mode redraws the rows, so the window is settled before a row's child view is
            // looked up.
            AppRun.settle(main.getWindow().getDecorView()); // the rows are drawn again in edit mode
            // The second drawn child is used while rowsOf counts only one SpaceItem, so the first
            // child is something other than that item.
            AppRun.tap(items.getChildAt(1).findViewById(R.id.space_item_name));
            AppRun.tap(Account.view(kitchen, R.id.space_remove_items_btn));
            StubBackend.awaitUntil(() -> Home.rowsOf(items, SpaceItem.class) == 0);
            // The empty message must be visible, not just present, once the last item is gone.
            assertTrue(Account.view(kitchen, R.id.space_no_items).isShown());
        }
    }
}
