/*
 * Drives the home screen's banner list in a Robolectric run of the main activity, with a store
 * chosen before launch. Banner rows are built from the list's own adapter and clicked. Each click
 * is checked by the screen that reaches the top and by the back stack the activity switches to.
 * The left menu's home entry brings the home screen back between the two clicks, and the adapter
 * fetched earlier is reused for the second one.
 */
package com.zenmetix.android.controller.home;

import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.View;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.shop.ShopCategoryListFrag;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenmetix.android.controller.root.AppRun.view;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeLandingFragTest {

    /** The start-up's banners with their pictures; a find-store banner and a shop banner open their screens. */
    @Test
    public void bannersShowAndOpenWhatTheirTypeSays() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            AppRun.awaitTop(main, HomeLandingFrag.class);
            ListView list = view(main, R.id.list_view);
            ListAdapter banners = list.getAdapter();
            // The adapter is expected to hold three rows, and the banners clicked below sit at
            // positions 1 and 2.
            assertEquals(1 + 2, banners.getCount());

            // A null convert view asks the adapter for a fresh row, so the thumbnail and the click
            // handling come from this call rather than from a row the ListView laid out.
            View grill = banners.getView(2, null, list);
            ImageView picture = grill.findViewById(R.id.thumbnail);
            // The picture arrives asynchronously, so the ImageView is polled for a drawable before
            // the click.
            StubBackend.awaitUntil(() -> picture.getDrawable() != null);

            grill.performClick();
            AppRun.awaitTop(main, StoreFindFrag.class);
            // Opening the store finder also switches the activity to the store-locator back stack.
            assertEquals(BackStack.STORE_LOCATOR, main.getCurrentBackStack());

            // Brings the home screen back on top before the second banner is clicked.
            main.onClickLeftMenuHome();
            AppRun.awaitTop(main, HomeLandingFrag.class);
            banners.getView(1, null, list).performClick();
            AppRun.awaitTop(main, ShopCategoryListFrag.class);
            assertEquals(BackStack.SHOP, main.getCurrentBackStack());
            // The shop stack holds just the category list, so the banner opened one screen and no
            // more.
            assertEquals(1, BackStack.SHOP.size());
        }
    }
}
