/*
 * Drives the videos screen under Robolectric from the side menu through a search to one result's
 * detail page, reading each screen from whatever fragment is on top after the step that pushed it.
 */
package com.zenmetix.android.controller.videos;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.MenuScreens;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideosFragTest {

    /** The videos list, a search for two words' matches, and the detail of the best match. */
    @Test
    public void searchedVideoShowsItsDetail() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = MenuScreens.open(app, R.id.left_side_menu_videos_row, VideosFrag.class);
            VideosFrag all = AppRun.awaitTop(main, VideosFrag.class);
            // The full list must reach four before the search runs, so the later count of one
            // shows the filter and not a list still loading.
            StubBackend.awaitUntil(() -> all.getItemCount() == 4);

            all.onSearchStringSelected("kitchen cabinets", null);
            VideosFrag found = AppRun.awaitTop(main, VideosFrag.class);
            StubBackend.awaitUntil(() -> found.getItemCount() == 1);
            ListView list = found.getView().findViewById(R.id.videos_list);
            // The first row is built straight from the adapter and clicked, so the click does not
            // wait for the ListView to lay out its children.
            list.getAdapter().getView(0, null, list).performClick();

            VideoDetailFrag detail = AppRun.awaitTop(main, VideoDetailFrag.class);
            View page = detail.getView();
            assertEquals("Painting tips for kitchen cabinets", ((TextView) page.findViewById(R.id.video_title)).getText().toString());
            assertEquals("9:00", ((TextView) page.findViewById(R.id.video_runtime)).getText().toString());
            assertEquals("1 view", ((TextView) page.findViewById(R.id.video_number_of_views)).getText().toString());
        }
    }
}
