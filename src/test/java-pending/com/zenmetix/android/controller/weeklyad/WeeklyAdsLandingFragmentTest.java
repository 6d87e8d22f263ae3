package com.zenmetix.android.controller.weeklyad;

import android.view.View;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenmetix.android.controller.StoresScreens.mainWithStore;
import static com.zenmetix.android.controller.StoresScreens.top;
import static org.junit.Assert.assertEquals;

/** Weekly ad landing (menu, Weekly Ad): the store's ads, and the e-mail subscription's check. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyAdsLandingFragmentTest {

    @Test
    public void showsTheAdsOfTheStoreAndRefusesAnAddressThatIsNone() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            MainActivity main = mainWithStore("0589");
            main.onClickLeftMenuWeeklyAd();
            WeeklyAdsLandingFragment landing = top(main, WeeklyAdsLandingFragment.class);
            StubBackend.awaitUntil(() -> landing.adsLoaded);
            assertEquals(1, landing.weeklyAds.size());
            assertEquals("WA1213", landing.weeklyAds.get(0).getPromotionCode());

            landing.emailAddressText.setText("not an address");
            landing.getView().findViewById(R.id.subscribe_button).performClick();
            StubBackend.awaitUntil(() -> landing.addressError.getVisibility() == View.VISIBLE);
            assertEquals(main.getString(R.string.error_code_400_content), main.getInfoMessage().toString());
        }
    }
}
