package com.zenmetix.android.analytics;

import androidx.fragment.app.Fragment;

import com.zenmetix.android.analytics.providers.CurrentProduct;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.giftcard.GiftCard;
import com.zenmetix.android.sdk.model.product.Product;

import java.math.BigDecimal;
import java.util.List;

/**
 * The shop screens' tracking calls (lists, product pages, stores, reviews and questions), sent as
 * actions with their variables like the other legacy tracking.
 */
public class ShopAnalytics extends AnalyticsManager {

    /** How a store search was asked for. */
    public enum StoreSearchType {
        OTHER, STOREID, ZIPCODE, LAT_LONG
    }

    /** The question and answer actions. */
    public enum QuestionVar {
        SORT_QUESTIONS, ANSWER_QUESTION, SEARCH_QUESTION, ASK_QUESTION, SUBMIT_QUESTION
    }

    /** The review actions. */
    public enum ReviewVar {
        SORT_REVIEW, WRITE_REVIEW
    }

    public void trackProductSearch(Page page, Fragment list) {
        VariableMap variables = new VariableMap();
        variables.put("page", page == null ? null : page.name());
        variables.put("screen", list.getClass().getSimpleName());
        trackAction("product_search", variables);
    }

    public void trackProductRefinement(Fragment list) {
        trackAction("product_refinement", screen(list));
    }

    public void productClicked(Fragment list, int position, Product product) {
        VariableMap variables = product(product);
        variables.put("position", position);
        variables.put("screen", list.getClass().getSimpleName());
        trackAction("product_clicked", variables);
    }

    public void priceHelpClicked() {
        trackAction("price_help_clicked", new VariableMap());
    }

    public void trackProductOutOfStock(Product product) {
        trackAction("product_out_of_stock", product(product));
    }

    public void trackAddToCart(Product product, int quantity) {
        VariableMap variables = product(product);
        variables.put("quantity", quantity);
        trackAction("add_to_cart", variables);
    }

    public void trackAddToCart(GiftCard giftCard, BigDecimal amount, int quantity) {
        VariableMap variables = new VariableMap();
        variables.put("record_id", giftCard.getRecordId());
        variables.put("amount", amount);
        variables.put("quantity", quantity);
        trackAction("add_gift_card_to_cart", variables);
    }

    public void trackCallStore(Store store) {
        trackAction("call_store", store(store));
    }

    public void trackChangeStore(Store store) {
        trackAction("change_store", store(store));
    }

    public void trackStoreSearch(StoreSearchType type, String query, List<Store> stores) {
        VariableMap variables = new VariableMap();
        variables.put("search_type", type.name());
        variables.put("query", query);
        variables.put("results", stores == null ? 0 : stores.size());
        trackAction("store_search", variables);
    }

    public void trackCallCustomerCare() {
        trackAction("call_customer_care", new VariableMap());
    }

    public void trackQuestion(QuestionVar action, String value) {
        VariableMap variables = new VariableMap();
        variables.put("action", action.name());
        variables.put("value", value);
        trackAction("question", variables);
    }

    public void trackQARefinement(Fragment list) {
        trackAction("qa_refinement", screen(list));
    }

    public void trackReview(ReviewVar action, String value) {
        VariableMap variables = new VariableMap();
        variables.put("action", action.name());
        variables.put("value", value);
        trackAction("review", variables);
    }

    public void trackReviewsRefinement(Fragment list) {
        trackAction("reviews_refinement", screen(list));
    }

    public void trackSortReview(ReviewVar action, String sort, String productId) {
        VariableMap variables = new VariableMap();
        variables.put("action", action.name());
        variables.put("sort", sort);
        variables.put("product_id", productId);
        trackAction("review_sort", variables);
    }

    public void trackEnergyGuideClick(Product product) {
        trackAction("energy_guide", product(product));
    }

    public void trackLightingFactsClick(Product product) {
        trackAction("lighting_facts", product(product));
    }

    public void trackProductSpecificationsClick(Product product) {
        trackAction("product_specifications", product(product));
    }

    public void trackProductSpecificationsFromFTCClick(Product product) {
        trackAction("product_specifications_ftc", product(product));
    }

    private static VariableMap product(Product product) {
        VariableMap variables = new VariableMap();
        if (product != null) {
            variables.put("record_id", product.getRecordId());
            variables.put("item_number", product.getProductInformation().getProductItemNumber());
        }
        return variables;
    }

    private static VariableMap store(Store store) {
        VariableMap variables = new VariableMap();
        variables.put("store_id", store.getStoreId());
        return variables;
    }

    private static VariableMap screen(Fragment list) {
        VariableMap variables = list instanceof CurrentProduct ? product(((CurrentProduct) list).getCurrentProduct()) : new VariableMap();
        variables.put("screen", list.getClass().getSimpleName());
        return variables;
    }
}
