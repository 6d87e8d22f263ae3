package com.zenmetix.android.controller.shop;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.taxonomy.TaxonomyCategory;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zenmetix.android.controller.root.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop tab's screens as the app reaches them, against the stand-in server (store 0456, Mooresville). */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    private static ShopProductListAllProductsFrag allProducts(MainActivity main) {
        ShopProductListFrameFrag frame = AppRun.awaitTop(main, ShopProductListFrameFrag.class);
        StubBackend.awaitUntil(() -> frame.mShopProductListAllProductsFrag != null
                && frame.mShopProductListAllProductsFrag.getItemCount() > 0);
        return frame.mShopProductListAllProductsFrag;
    }

    /** The product page of the search "cordless drill" (one product), from the home screen's search. */
    private static MainActivity drillPage(AppRun app) {
        return productPage(app, "cordless drill");
    }

    /** The page of the first product the search finds, from the home screen's search, its row tapped where it is drawn. */
    private static MainActivity productPage(AppRun app, String search) {
        app.chooseStore("28117");
        MainActivity main = app.startMain().get();
        main.getCurrentBackStack().top().onSearchStringSelected(search, null);
        allProducts(main);
        // the list peeks at its other tab and turns back once that tab has loaded (a second's wait, a 3.5 s swipe)
        ShopProductListFrameFrag frame = AppRun.awaitTop(main, ShopProductListFrameFrag.class);
        StubBackend.awaitUntil(() -> !frame.getInStockShouldReportWhenLoadFinished() && !frame.getAllProductsShouldReportWhenLoadFinished());
        for (int second = 0; second < 5; second++) {
            AppRun.settle(main.getWindow().getDecorView());
        }
        for (int id : new int[] {R.id.list_view, R.id.item_list}) {
            ListView list = view(main, id);
            int[] at = new int[2];
            if (list != null) list.getLocationInWindow(at);
            if (list != null && at[0] == 0 && list.getChildCount() > 1) {
                AppRun.tap(list.getChildAt(1)); // the first row under the tab's header
            }
        }
        AppRun.awaitTop(main, ShopProductDetailFrag.class);
        return main;
    }

    /** The category tree down to a leaf's product list, its Sort and Filter, a search from the action bar and its in-stock tab. */
    @Test
    public void categoriesLeadToTheirProductsAndSearchFindsItsTerm() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            main.switchToBackStack(BackStack.SHOP);
            ShopCategoryListFrag top = AppRun.awaitTop(main, ShopCategoryListFrag.class);
            StubBackend.awaitUntil(() -> top.getItemCount() == 3);
            TaxonomyCategory tools = top.getData().get(0);
            assertEquals("Tools", tools.getName());
            top.onItemClick(0, tools);

            ShopCategoryListFrag toolsList = AppRun.awaitTop(main, ShopCategoryListFrag.class);
            StubBackend.awaitUntil(() -> toolsList.getItemCount() == 2);
            toolsList.onItemClick(0, toolsList.getData().get(0));
            ShopProductListAllProductsFrag drills = allProducts(main);
            assertEquals(3, drills.getItemCount());
            assertFalse("12-Volt Compact Drill".equals(drills.getData().get(0).getProductInformation().getProductDescription()));

            // The list's Sort opens its choices; Price Low to High, touched and applied, lists the cheapest drill first.
            AppRun.tap(drills.getView().findViewById(R.id.sort_button));
            Dialog sort = ShadowDialog.getLatestDialog();
            AppRun.tap(((ListView) sort.findViewById(R.id.list)).getChildAt(1));
            AppRun.tap(sort.findViewById(R.id.okButton));
            StubBackend.awaitUntil(() -> drills.getItemCount() == 3
                    && "12-Volt Compact Drill".equals(drills.getData().get(0).getProductInformation().getProductDescription()));
            // Its Filter: Brand opened, DeWalt touched and Apply Filter (0 px high under an opened section) list DeWalt's drill alone.
            AppRun.tap(drills.getView().findViewById(R.id.filter_button));
            Dialog filter = ShadowDialog.getLatestDialog();
            ViewGroup sections = filter.findViewById(R.id.expandableList);
            AppRun.tap(sections.getChildAt(0));
            AppRun.settle(sections.getRootView());
            AppRun.tap(sections.getChildAt(2));
            AppRun.tap(filter.findViewById(R.id.okButton));
            StubBackend.awaitUntil(() -> drills.getItemCount() == 1
                    && "20-Volt Hammer Drill".equals(drills.getData().get(0).getProductInformation().getProductDescription()));

            main.getCurrentBackStack().top().onSearchStringSelected("hammer", null);
            ShopProductListAllProductsFrag hammers = allProducts(main);
            StubBackend.awaitUntil(() -> hammers.getTotalResults() == 2);
            assertEquals("20-Volt Hammer Drill", hammers.getData().get(0).getProductInformation().getProductDescription());

            // The store's in-stock tab lists what Mooresville holds, with its aisle.
            ShopProductListFrameFrag frame = AppRun.awaitTop(main, ShopProductListFrameFrag.class);
            StubBackend.awaitUntil(() -> frame.mShopProductListInStockFrag != null
                    && frame.mShopProductListInStockFrag.getItemCount() == 2);
            assertEquals("14", frame.mShopProductListInStockFrag.getData().get(1).getLocations().get(0).getAisle());
        }
    }

    /**
     * The product page's + and Add to Cart put two in the cart, and its Check Other Stores row
     * shows other stores' pickup availability (the buttons had no words, the row was 0 px high).
     */
    @Test
    public void productPageAddsToCartAndChecksOtherStores() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = drillPage(app);

            StubBackend.awaitUntil(() -> main.findViewById(R.id.add_to_cart) != null
                    && main.findViewById(R.id.add_to_cart).isShown());
            AppRun.tap(view(main, R.id.qty_increase));
            AppRun.tap(view(main, R.id.add_to_cart));
            StubBackend.awaitUntil(() -> LowesApplication.getInstance().getCartItemCount() == 2);

            AppRun.tap(view(main, R.id.check_other_stores_row));
            AppRun.awaitTop(main, ShopProductCheckOtherStoresFrag.class);
            ListView stores = view(main, R.id.shop_product_checkStores_listview);
            StubBackend.awaitUntil(() -> stores.getAdapter().getCount() == 1 + 5);
            assertEquals("Mooresville", ((Store) stores.getAdapter().getItem(1)).getStoreName());
        }
    }

    /** Save to List (it had no words) saves the product to the signed-in user's list. */
    @Test
    public void saveToListSavesTheProduct() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = drillPage(app);
            app.signIn(Account.EMAIL, Account.PASSWORD);
            StubBackend.awaitUntil(() -> main.findViewById(R.id.save_to_list).isShown());
            AppRun.tap(view(main, R.id.save_to_list));
            StubBackend.awaitUntil(() -> main.findViewById(R.id.info_message_bar).isShown());
            assertEquals("Kobalt 24-Volt Cordless Drill was saved to your list.",
                    ((TextView) view(main, R.id.info_message_text)).getText().toString());
        }
    }

    /** The product information of a showerhead shows its water usage (its own row view). */
    @Test
    public void waterUsageSpecsAreShown() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = productPage(app, "showerhead");
            ViewGroup water = view(main, R.id.product_info_water_usage_text_container);
            StubBackend.awaitUntil(() -> water.getChildCount() > 0);
            assertEquals("Max Flow Rate: 1.75 GPM",
                    ((TextView) water.getChildAt(0).findViewById(R.id.product_info_water_text_description)).getText().toString());
        }
    }

    /** A download of another app that completes while the product page is shown (no guide downloaded) leaves the page as it is. */
    @Test
    public void anotherDownloadCompletingLeavesThePage() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = drillPage(app);
            main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            AppRun.idle();
            AppRun.awaitTop(main, ShopProductDetailFrag.class);
        }
    }

    /** A product's reviews, and its questions with their answers. */
    @Test
    public void reviewsAndQuestionsOfAProduct() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = drillPage(app);

            StubBackend.awaitUntil(() -> main.findViewById(R.id.productRatingsPreviewLayout).isShown());
            AppRun.tap(view(main, R.id.productRatingsPreviewLayout));
            ShopProductReviewListFrag reviews = AppRun.awaitTop(main, ShopProductReviewListFrag.class);
            StubBackend.awaitUntil(() -> reviews.getItemCount() == 3);
            main.onBackPressed();

            AppRun.awaitTop(main, ShopProductDetailFrag.class);
            StubBackend.awaitUntil(() -> main.findViewById(R.id.product_info_question_and_answers_container).isShown());
            AppRun.tap(view(main, R.id.product_info_questions_answers_button)); // it had no words
            ShopProductQAQuestionsListFrag questions = AppRun.awaitTop(main, ShopProductQAQuestionsListFrag.class);
            StubBackend.awaitUntil(() -> questions.getItemCount() == 2);
            int answered = questions.getData().get(0).getTotalNumberOfAnswers() > 0 ? 0 : 1;
            questions.onItemClick(answered, questions.getData().get(answered));
            ShopProductQAAnswerListFrag answers = AppRun.awaitTop(main, ShopProductQAAnswerListFrag.class);
            StubBackend.awaitUntil(() -> answers.getItemCount() == 2);
        }
    }

    /**
     * The ask-a-question form, opened over the product page as the Q&A list's header does;
     * a malformed email shows its message when the field loses focus, and a valid question is
     * posted and closes the form.
     */
    @Test
    public void askAQuestionPostsItAndChecksTheEmail() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = drillPage(app);
            ShopProductDetailFrag page = AppRun.awaitTop(main, ShopProductDetailFrag.class);
            page.activateNewFragment(ShopProductQAAskQuestionFragment.newInstance(page.getCurrentProduct()));
            AppRun.awaitTop(main, ShopProductQAAskQuestionFragment.class);

            EditText email = view(main, R.id.user_email_address_edt);
            ((EditText) view(main, R.id.ask_question_edt)).setText("Does it come with a battery?");
            ((EditText) view(main, R.id.user_nick_name_edt)).setText("DrillFan");
            email.requestFocus();
            email.setText("drillfan@example");
            view(main, R.id.ask_question_edt).requestFocus();
            assertEquals(main.getString(R.string.invalid_email_format),
                    ((TextInputLayout) view(main, R.id.input_layout_email)).getError());
            assertFalse(view(main, R.id.submit_button).isEnabled());

            email.setText("drillfan@example.com");
            assertTrue(view(main, R.id.submit_button).isEnabled());
            view(main, R.id.submit_button).performClick();
            AppRun.awaitTop(main, ShopProductDetailFrag.class);
            assertEquals("DrillFan", SharedPreferencesManager.getInstance().getReviewsAndQaNickname());
        }
    }

    /** A question sent and the form left by Back before its answer comes; asked again, the second answer (after the first) closes the form. */
    @Test
    public void askAQuestionLeftBeforeItsAnswerAndAskedAgain() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = drillPage(app);
            ShopProductDetailFrag page = AppRun.awaitTop(main, ShopProductDetailFrag.class);
            for (int round = 0; round < 2; round++) {
                page.activateNewFragment(ShopProductQAAskQuestionFragment.newInstance(page.getCurrentProduct()));
                AppRun.awaitTop(main, ShopProductQAAskQuestionFragment.class);
                ((EditText) view(main, R.id.ask_question_edt)).setText("Does it come with a battery?");
                ((EditText) view(main, R.id.user_nick_name_edt)).setText("DrillFan");
                ((EditText) view(main, R.id.user_email_address_edt)).setText("drillfan@example.com");
                view(main, R.id.submit_button).performClick();
                if (round == 0) {
                    main.onBackPressed();
                }
            }
            AppRun.awaitTop(main, ShopProductDetailFrag.class);
        }
    }
}
