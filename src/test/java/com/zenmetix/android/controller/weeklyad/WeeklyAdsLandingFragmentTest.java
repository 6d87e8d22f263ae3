/*
 * Exercises the weekly ad screens inside the real main activity: the landing opened from the side
 * menu with its pager of the chosen store's ads, the e-mail subscription check, and the catalogue
 * and department screens pushed on top. Helpers tap a view, then wait for the expected fragment on
 * top and for its loaded flags, so each assertion reads a screen whose data has arrived. All three
 * ways of changing the store go through changeStore, which picks the store by name in the finder
 * list and confirms a two-button dialog.
 */
package com.zenmetix.android.controller.weeklyad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.home.HomeLandingFrag;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zenmetix.android.controller.root.AppRun.awaitTop;
import static com.zenmetix.android.controller.root.AppRun.tap;
import static com.zenmetix.android.controller.root.AppRun.view;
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
        WeeklyAdsLandingFragment landing = openWeeklyAd(main);
        StubBackend.awaitUntil(() -> landing.adsLoaded);
        return landing;
    }

    /** The left menu's row opens its screen. */
    private static <F> F menuRow(MainActivity main, int row, Class<F> screen) {
        // The menu tab is tapped first so the row is on screen to tap; awaitTop then waits for a
        // screen of the class passed in.
        tap(view(main, R.id.tab_menu));
        tap(view(main, row));
        return awaitTop(main, screen);
    }

    /** The weekly ad from the left menu. */
    private static WeeklyAdsLandingFragment openWeeklyAd(MainActivity main) {
        return menuRow(main, R.id.left_side_menu_weekly_ad_row, WeeklyAdsLandingFragment.class);
    }

    /** The ads the weekly ad on top shows in its pager, once loaded. */
    private static List<String> shownAds(MainActivity main) {
        WeeklyAdsLandingFragment landing = awaitTop(main, WeeklyAdsLandingFragment.class);
        // Waits for the pager's view to be shown as well as for the data, so the codes come from
        // the pager on screen and not from a list loaded behind another screen.
        StubBackend.awaitUntil(() -> landing.adsLoaded && landing.weeklyAdPagerFrag.getView() != null
                && landing.weeklyAdPagerFrag.getView().isShown());
        List<String> codes = new ArrayList<>();
        // The codes keep the pager's order, and callers compare ordered lists: the second store's
        // ads must come as WA1213 then GD1213.
        for (WeeklyAd ad : landing.weeklyAdPagerFrag.getData()) {
            codes.add(ad.getPromotionCode());
        }
        return codes;
    }

    /** The store finder the view opens: the store's row's set button, confirmed in a dialog of one OK/Cancel pair. */
    private static void changeStore(MainActivity main, View opener, String storeName) {
        tap(opener);
        StoreFindFrag finder = awaitTop(main, StoreFindFrag.Modal.class);
        ListView stores = finder.getView().findViewById(R.id.store_lv);
        // A ListView holds children only for rows laid out on screen, so this waits until the
        // named store's row exists; a store further down would not be found without scrolling.
        StubBackend.awaitUntil(() -> setStoreButton(stores, storeName) != null);
        tap(setStoreButton(stores, storeName));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(2, buttonsShown(confirm)); // one OK and one Cancel
        tap(confirm.findViewById(R.id.okButton));
    }

    /**
     * Counts shown Button views in the tree under view, the view itself included; CheckBox,
     * RadioButton and Switch extend Button and count too, hidden ones do not. A dialog with
     * visible OK and Cancel gives 2.
     */
    private static int buttonsShown(View view) {
        int shown = view instanceof Button && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += buttonsShown(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /**
     * Returns the set button of the laid-out row whose store name matches exactly, or null when no
     * such row is there yet, which the caller's wait treats as not ready.
     */
    private static View setStoreButton(ListView stores, String storeName) {
        for (int i = 0; i < stores.getChildCount(); i++) {
            View row = stores.getChildAt(i);
            if (storeName.equals(((TextView) row.findViewById(R.id.tv_store_name)).getText().toString())) {
                return row.findViewById(R.id.btn_set_store);
            }
        }
        return null;
    }

    /**
     * The weekly ad opens again after Home and after each way of changing the store (its own Change
     * Store, the home screen's, the left menu's), showing the ads of the store then chosen.
     */
    @Test
    public void opensAgainWithTheAdsOfTheStoreChosen() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28031");
            MainActivity main = app.startMain().get();
            // The cornelius list holds one ad and mooresville two, sharing the first, so each
            // assertion tells which store's ads are on screen.
            List<String> cornelius = List.of("WA1213");
            List<String> mooresville = List.of("WA1213", "GD1213");
            openWeeklyAd(main);
            assertEquals(cornelius, shownAds(main));
            menuRow(main, R.id.left_side_menu_home_row, HomeLandingFrag.class);
            openWeeklyAd(main);
            assertEquals(cornelius, shownAds(main));

            // The weekly ad's own header changes the store while the landing stays on top, so
            // shownAds reads the same screen with no reopening.
            changeStore(main, view(main, R.id.store_header_change), "Mooresville");
            assertEquals(mooresville, shownAds(main));

            menuRow(main, R.id.left_side_menu_home_row, HomeLandingFrag.class);
            changeStore(main, view(main, R.id.change_store_button), "Cornelius");
            openWeeklyAd(main);
            assertEquals(cornelius, shownAds(main));

            tap(view(main, R.id.tab_menu));
            changeStore(main, view(main, R.id.view_store_button), "Mooresville");
            openWeeklyAd(main);
            assertEquals(mooresville, shownAds(main));
        }
    }

    @Test
    public void showsTheAdsOfTheStoreAndRefusesAnAddressThatIsNone() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            WeeklyAdsLandingFragment landing = weeklyAd(app, "28031");
            assertEquals(1, landing.weeklyAds.size());
            assertEquals("WA1213", landing.weeklyAds.get(0).getPromotionCode());

            landing.emailAddressText.setText("not an address");
            tap(landing.getView().findViewById(R.id.subscribe_button));
            // Waits for the error view to have a height as well, so the assertion runs after
            // layout has given it room, not only after it was made visible.
            StubBackend.awaitUntil(() -> landing.addressError.isShown() && landing.addressError.getHeight() > 0);
            assertEquals(landing.getString(R.string.error_code_400_content), landing.addressError.getText().toString());
            // The same error string must reach both the field's error and the activity's info
            // message.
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
            // The label counts pages from one: two pages loaded with the first on screen give
            // "Page 1 of 2".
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
            // The Tools count of 2 matches the two items its items screen lists after the click,
            // as departments are counted from the ad's items.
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
