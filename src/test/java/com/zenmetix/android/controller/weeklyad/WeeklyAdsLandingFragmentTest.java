package com.zenmetix.android.controller.weeklyad;

import android.view.View;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.product.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.zenmetix.android.controller.root.AppRun.awaitTop;
import static org.junit.Assert.assertEquals;

/**
 * Weekly ad (menu, Weekly Ad): the store's ads and the e-mail subscription's check, an ad's
 * catalogue pages, its departments counted from its items and a department's items.
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyAdsLandingFragmentTest {

    /** The weekly ad landing of the store nearest the zip code, once its ads have loaded. */
    private static WeeklyAdsLandingFragment weeklyAd(AppRun app, String zipCode) {
        app.chooseStore(zipCode);
        MainActivity main = app.startMain().get();
        main.onClickLeftMenuWeeklyAd();
        WeeklyAdsLandingFragment landing = awaitTop(main, WeeklyAdsLandingFragment.class);
        StubBackend.awaitUntil(() -> landing.adsLoaded);
        return landing;
    }

    @Test
    public void showsTheAdsOfTheStoreAndRefusesAnAddressThatIsNone() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            WeeklyAdsLandingFragment landing = weeklyAd(app, "28031");
            assertEquals(1, landing.weeklyAds.size());
            assertEquals("WA1213", landing.weeklyAds.get(0).getPromotionCode());

            landing.emailAddressText.setText("not an address");
            landing.getView().findViewById(R.id.subscribe_button).performClick();
            StubBackend.awaitUntil(() -> landing.addressError.getVisibility() == View.VISIBLE);
            assertEquals(landing.getString(R.string.error_code_400_content), landing.getBaseActivity().getInfoMessage().toString());
        }
    }

    @Test
    public void showsThePagesOfAnAd() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            WeeklyAdsLandingFragment landing = weeklyAd(app, "28031");
            MainActivity main = (MainActivity) landing.getActivity();
            main.activateNewFragment(WeeklyAdsCatalogFragment.newInstance(landing.weeklyAds.get(0)));
            WeeklyAdsCatalogFragment catalog = awaitTop(main, WeeklyAdsCatalogFragment.class);
            StubBackend.awaitUntil(() -> catalog.pages.size() == 2);
            assertEquals("p1", catalog.pages.get(0).getPageId());
            assertEquals("Page 1 of 2", catalog.pageNumber.getText().toString());
        }
    }

    @Test
    public void listsTheDepartmentsAndTheItemsOfOne() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            WeeklyAdsLandingFragment landing = weeklyAd(app, "28117");
            MainActivity main = (MainActivity) landing.getActivity();
            main.activateNewFragment(WeeklyAdsDepartmentsFragment.newInstance(landing.weeklyAds.get(0)));
            WeeklyAdsDepartmentsFragment departments = awaitTop(main, WeeklyAdsDepartmentsFragment.class);
            StubBackend.awaitUntil(() -> departments.getItemCount() == 3);
            assertEquals("Tools", departments.getData().get(0).getName());
            assertEquals(2, departments.getData().get(0).getCount());

            departments.onItemClick(0, departments.getData().get(0));
            WeeklyAdsItemsFragment items = awaitTop(main, WeeklyAdsItemsFragment.class);
            StubBackend.awaitUntil(() -> items.getItemCount() == 2);
            List<String> names = new ArrayList<>();
            for (Product product : items.getData()) {
                names.add(product.getFullDescription());
            }
            assertEquals(List.of("Kobalt 16-oz Claw Hammer", "Kobalt 25-ft Tape Measure"), names);
        }
    }
}
