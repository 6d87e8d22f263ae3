package com.zenmetix.android.controller.mylowes.lists;

import android.widget.ListView;

import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.SpaceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLSpaceDetailFragTest {

    /** Job 34: a space opened from the home profile shows the items assigned to it. */
    @Test
    public void spaceShowsItsItems() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLSpaceDetailFrag kitchen = Home.openSpace(main, Home.spaces(main), 1);
            ListView items = Account.view(kitchen, com.zenmetix.android.R.id.space_item_list);
            StubBackend.awaitUntil(() -> Home.rowsOf(items, SpaceItem.class) == 1);
        }
    }
}
