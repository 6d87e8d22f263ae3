package com.zenmetix.android.controller.weeklyad;

import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.product.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.zenmetix.android.controller.StoresScreens.mainWithStore;
import static com.zenmetix.android.controller.StoresScreens.top;
import static org.junit.Assert.assertEquals;

/** Weekly ad departments, counted from the ad's items, and a department's items. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyAdsItemsFragmentTest {

    @Test
    public void listsTheDepartmentsAndTheItemsOfOne() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            MainActivity main = mainWithStore("0456");
            main.onClickLeftMenuWeeklyAd();
            WeeklyAdsLandingFragment landing = top(main, WeeklyAdsLandingFragment.class);
            StubBackend.awaitUntil(() -> landing.adsLoaded);

            main.activateNewFragment(WeeklyAdsDepartmentsFragment.newInstance(landing.weeklyAds.get(0)));
            WeeklyAdsDepartmentsFragment departments = top(main, WeeklyAdsDepartmentsFragment.class);
            StubBackend.awaitUntil(() -> departments.getItemCount() == 3);
            assertEquals("Tools", departments.getData().get(0).getName());
            assertEquals(2, departments.getData().get(0).getCount());

            departments.onItemClick(0, departments.getData().get(0));
            WeeklyAdsItemsFragment items = top(main, WeeklyAdsItemsFragment.class);
            StubBackend.awaitUntil(() -> items.getItemCount() == 2);
            List<String> names = new ArrayList<>();
            for (Product product : items.getData()) {
                names.add(product.getFullDescription());
            }
            assertEquals(List.of("Kobalt 16-oz Claw Hammer", "Kobalt 25-ft Tape Measure"), names);
        }
    }
}
