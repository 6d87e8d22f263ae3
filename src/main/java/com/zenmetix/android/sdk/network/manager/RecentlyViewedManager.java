/*
 * Keeps one shared instance that reads the recently viewed products from DatabaseManager, trims
 * them to the limit BCPManager gives and posts the result on the event bus. Nothing is returned
 * directly, so callers subscribe to RecentlyViewedProductsEvent.
 */
package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.util.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The products the user viewed last, newest first, kept in the local database; at most the number
 * the business configuration allows.
 */
public class RecentlyViewedManager {

    private static final RecentlyViewedManager INSTANCE = new RecentlyViewedManager();

    private RecentlyViewedManager() {
    }

    public static RecentlyViewedManager getInstance() {
        return INSTANCE;
    }

    /** Posts RecentlyViewedProductsEvent with the stored products. */
    public void loadRecentlyViewedList() {
        List<Product> products = DatabaseManager.getInstance().getRecentlyViewedProducts();
        // The limit is capped by the list size so subList never runs past the end: 12 stored with
        // a limit of 10 posts the first 10, and 3 stored posts all 3.
        int max = Math.min(products.size(), BCPManager.getInstance().getMaxNumberOfRecentlyViewedProducts());
        // subList is a view of the database list, so it is copied into a new ArrayList before
        // being posted.
        EventBusImpl.getInstance().post(new RecentlyViewedProductsEvent(new ArrayList<>(products.subList(0, max))));
    }

    public static class RecentlyViewedProductsEvent extends ServiceEvent<ArrayList<Product>> {

        public RecentlyViewedProductsEvent(ArrayList<Product> products) {
            super(null);
            setData(products);
        }
    }
}
