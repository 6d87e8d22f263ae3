package com.zenmetix.android.controller.weeklyad;

import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenmetix.android.controller.StoresScreens.mainWithStore;
import static com.zenmetix.android.controller.StoresScreens.top;
import static org.junit.Assert.assertEquals;

/** Weekly ad catalogue: the ad's pages in the strip, numbered. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyAdsCatalogFragmentTest {

    @Test
    public void showsThePagesOfTheAd() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            MainActivity main = mainWithStore("0589");
            main.onClickLeftMenuWeeklyAd();
            WeeklyAdsLandingFragment landing = top(main, WeeklyAdsLandingFragment.class);
            StubBackend.awaitUntil(() -> landing.adsLoaded);

            main.activateNewFragment(WeeklyAdsCatalogFragment.newInstance(landing.weeklyAds.get(0)));
            WeeklyAdsCatalogFragment catalog = top(main, WeeklyAdsCatalogFragment.class);
            StubBackend.awaitUntil(() -> catalog.pages.size() == 2);
            assertEquals("p1", catalog.pages.get(0).getPageId());
            assertEquals("Page 1 of 2", catalog.pageNumber.getText().toString());
        }
    }
}
