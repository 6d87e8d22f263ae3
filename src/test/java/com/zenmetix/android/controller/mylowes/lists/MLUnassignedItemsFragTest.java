/*
 * Tests assigning an unassigned item to a space. It reads the home profile list's header at
 * adapter position 0 and waits until its count text ends in "(2)". It taps the header to open the
 * unassigned items screen, uses the second row's assign button, and chooses the second space in
 * the dialog. After that it checks the list shrank and, back on the home profile, that the chosen
 * space now counts one item.
 */
package com.zenmetix.android.controller.mylowes.lists;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLUnassignedItemsFragTest {

    /**
     * The home profile's header row, tapped where it is drawn, opens the items not yet in a space (it was 0 px
     * high); an item's Assign to Space, a space and OK: the item leaves the list and the space counts it.
     */
    @Test
    public void itemIsAssignedToASpace() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            ListView spaces = Home.spaces(main);
            // This takes the view for adapter position 0; tap later requires that view to be shown
            // on screen with a size.
            View header = spaces.getAdapter().getView(0, null, spaces);
            TextView row = header.findViewById(R.id.unassigned_items_row);
            // The count in the header text arrives asynchronously, and "(2)" means both unassigned
            // items are loaded.
            StubBackend.awaitUntil(() -> row.getText().toString().endsWith("(2)"));
            AppRun.tap(header.findViewById(R.id.unassigned_item_vertical_layout));
            MLUnassignedItemsFrag unassigned = AppRun.awaitTop(main, MLUnassignedItemsFrag.class);
            ListView items = Account.view(unassigned, R.id.list);
            StubBackend.awaitUntil(() -> Home.rowsOf(items, SpaceItem.class) == 2);
            AppRun.tap(items.getChildAt(1).findViewById(R.id.space_assign_space));
            Dialog choice = ShadowDialog.getLatestDialog();
            AppRun.tap(((ListView) choice.findViewById(R.id.list)).getChildAt(1));
            AppRun.tap(choice.findViewById(R.id.okButton));
            // Assignment goes through the backend, so the test polls until one item remains.
            StubBackend.awaitUntil(() -> Home.rowsOf(items, SpaceItem.class) == 1);
            main.onBackPressed();
            // Back returns to the home profile list, where adapter position 2 is the space chosen
            // in the dialog.
            assertEquals(1, ((Space) Home.spaces(main).getAdapter().getItem(2)).getItemCount()); // Deck had none
        }
    }
}
