/*
 * Sends the shop screens' user actions through the inherited trackAction, each call with one
 * action name and a fresh VariableMap. Product and store variables come from the static product
 * and store builders, which return an empty map for a null argument; such actions still go out,
 * just without ids. Enum-driven calls report the constant's name, lowercased, as the action or
 * search type.
 */
package com.zenmetix.android.analytics;

import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.giftcard.GiftCard;
import com.zenmetix.android.sdk.model.product.Product;

import java.math.BigDecimal;
import java.util.List;

/**
 * The shop screens' user actions: product searches and refinements, product taps, add to cart,
 * questions and reviews, store calls, store changes and store searches.
 */
public class ShopAnalytics extends AnalyticsManager {

    /** What was done with questions and answers; the name is the reported action. */
    public enum QuestionVar {
        SORT_QUESTIONS, SEARCH_QUESTION, ASK_QUESTION, ANSWER_QUESTION, SUBMIT_QUESTION
    }

    /** What was done with reviews; the name is the reported action. */
    public enum ReviewVar {
        SORT_REVIEW, WRITE_REVIEW
    }

    /** What a store search was made with. */
    public enum StoreSearchType {
        ZIPCODE, STOREID, OTHER, LAT_LONG
    }

    /**
     * The search action reuses the page's page-view variables: page type, page name, taxonomy
     * levels and screen-provided ids.
     */
    public void trackProductSearch(Page page, BaseFragment fragment) {
        VariableMap variables = page.pageNameBuilder.buildVariables(page, fragment);
        trackAction("product_search", variables);
    }

    public void trackProductRefinement(BaseFragment fragment) {
        trackRefinement("product_refinement", fragment);
    }

    public void trackQARefinement(BaseFragment fragment) {
        trackRefinement("qa_refinement", fragment);
    }

    public void trackReviewsRefinement(BaseFragment fragment) {
        trackRefinement("reviews_refinement", fragment);
    }

    public void productClicked(BaseFragment fragment, int position, Product product) {
        VariableMap variables = product(product);
        // Positions are zero-based in the list and reported one-based: the first item, index 0, is
        // sent as 1.
        variables.put("position", position + 1);
        // The screen is the fragment's simple class name; a null fragment throws a
        // NullPointerException here, as it does in trackRefinement.
        variables.put("screen", fragment.getClass().getSimpleName());
        trackAction("product_click", variables);
    }

    public void priceHelpClicked() {
        trackAction("price_help_click", new VariableMap());
    }

    public void trackAddToCart(Product product, int quantity) {
        VariableMap variables = product(product);
        variables.put("quantity", quantity);
        trackAction("add_to_cart", variables);
    }

    /**
     * Gift cards put their record id and description under the same product_id and product_name
     * keys as products, so both reach add_to_cart alike.
     */
    public void trackAddToCart(GiftCard giftCard, BigDecimal amount, int quantity) {
        VariableMap variables = new VariableMap();
        variables.put("product_id", giftCard.getRecordId());
        variables.put("product_name", giftCard.getProductDescription());
        // toPlainString avoids scientific notation, e.g. a BigDecimal of 1E+2 is sent as "100"; a
        // null amount is put as null.
        variables.put("amount", amount == null ? null : amount.toPlainString());
        variables.put("quantity", quantity);
        trackAction("add_to_cart", variables);
    }

    public void trackProductOutOfStock(Product product) {
        trackAction("product_out_of_stock", product(product));
    }

    public void trackProductSpecificationsClick(Product product) {
        trackAction("product_specifications_click", product(product));
    }

    public void trackProductSpecificationsFromFTCClick(Product product) {
        trackAction("product_specifications_ftc_click", product(product));
    }

    public void trackEnergyGuideClick(Product product) {
        trackAction("energy_guide_click", product(product));
    }

    public void trackLightingFactsClick(Product product) {
        trackAction("lighting_facts_click", product(product));
    }

    public void trackQuestion(QuestionVar action, String value) {
        VariableMap variables = new VariableMap();
        variables.put("value", value);
        // SEARCH_QUESTION, for example, is sent as the action "search_question" with the text
        // under value.
        trackAction(action.name().toLowerCase(), variables);
    }

    public void trackReview(ReviewVar action, String value) {
        // Same as trackSortReview with no product id; product_id is still put, with a null value.
        trackSortReview(action, value, null);
    }

    public void trackSortReview(ReviewVar action, String value, String productId) {
        VariableMap variables = new VariableMap();
        variables.put("value", value);
        variables.put("product_id", productId);
        trackAction(action.name().toLowerCase(), variables);
    }

    public void trackCallCustomerCare() {
        trackAction("call_customer_care", new VariableMap());
    }

    public void trackCallStore(Store store) {
        trackAction("call_store", store(store));
    }

    public void trackChangeStore(Store store) {
        trackAction("change_store", store(store));
    }

    public void trackStoreSearch(StoreSearchType type, String location, List<Store> stores) {
        VariableMap variables = new VariableMap();
        variables.put("search_type", type.name().toLowerCase());
        variables.put("location", location);
        // A null list counts as zero results, so e.g. a ZIPCODE search sends search_type "zipcode"
        // and results 0 whether the list is null or empty.
        variables.put("results", stores == null ? 0 : stores.size());
        trackAction("store_search", variables);
    }

    private void trackRefinement(String action, BaseFragment fragment) {
        VariableMap variables = new VariableMap();
        variables.put("screen", fragment.getClass().getSimpleName());
        trackAction(action, variables);
    }

    private static VariableMap product(Product product) {
        VariableMap variables = new VariableMap();
        if (product != null) {
            // The record id and full description go under the same keys the gift-card overload
            // uses.
            variables.put("product_id", product.getRecordId());
            variables.put("product_name", product.getFullDescription());
        }
        return variables;
    }

    private static VariableMap store(Store store) {
        VariableMap variables = new VariableMap();
        if (store != null) {
            variables.put("store_id", store.getStoreId());
        }
        return variables;
    }
}
