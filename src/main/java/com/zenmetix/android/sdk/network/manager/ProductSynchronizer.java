package com.zenmetix.android.sdk.network.manager;

import android.os.AsyncTask;

import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.eventbus.events.products.MetaProductLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.ServiceError;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.product.MetaProduct;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.QuickListItem;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.DatabaseManager;
import com.zenmetix.android.sdk.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Load the latest updates to products in the QuickList and recently viewed lists at a maximum refresh
 * rate.
 */
public class ProductSynchronizer {

    private static final String TAG = ProductSynchronizer.class.getSimpleName();

    /**
     * We track the loading of these data as a single event
     */
    private final Event.EventId eventId = new Event.EventId();

    /**
     * Holds error data from most recent sync, if any
     */
    ServiceError serviceError;

    /**
     * Number of MetaProducts still being loaded from facade service
     */
    int metaProductLoadsInProgress = 0;

    /**
     * Number of Products still being loaded from facade service
     */
    int productLoadsInProgress = 0;

    /**
     * Lazily created singleton holder
     */
    private static class LazyHolder {
        static final ProductSynchronizer INSTANCE = new ProductSynchronizer();

        private LazyHolder() {}
    }

    /**
     * Posted when a synchronization has finished.
     */
    public static class ProductSyncCompleteEvent extends ServiceEvent<Void> {

        public ProductSyncCompleteEvent() {
            super(null);
        }

    }

    //
    // Static Accessor
    //

    /**
     * Gets instance of ProductSynchronizer
     */
    public static ProductSynchronizer getInstance() {
        return ProductSynchronizer.LazyHolder.INSTANCE;
    }

    //
    // Constructors
    //

    /**
     * Registers with the event bus; use getInstance() to obtain the shared instance.
     */
    ProductSynchronizer() {
        EventBusImpl.getInstance().register(this);
    }


    //
    // State
    //
    private String getLastStoreNumber() {
        return SharedPreferencesManager.getInstance().getQuickListLastStoreNumber();
    }

    private long getLastUpdate() {
        return SharedPreferencesManager.getInstance().preferences.getLong("quickListLocationsLastUpdateTimeMillis", 0L);
    }

    private String getCurrentStoreNumber() {
        Store currentStore = StoreManager.getInstance().getCurrentStore();
        return currentStore == null ? null : currentStore.getStoreId();
    }


    //
    // Indicate status of synchronization
    //

    /**
     * @return true if still waiting to return from store or other results from facade service.
     */
    public boolean syncInProgress () {
        // A sync counts as in progress while any product or meta product lookup has not yet
        // reported back; both counters are decremented on background threads.
        return productLoadsInProgress + metaProductLoadsInProgress > 0;
    }

    //
    // Decide whether a sync is due
    //

    public boolean needSyncWithFacade () {
        boolean doit = false;
        Log.v(TAG, "needSyncWithFacade " + getCurrentStoreNumber() + " " + getLastStoreNumber());
        // With no current store selected, no sync is ever reported as due.
        if (getCurrentStoreNumber() != null) {

            // A change of store always forces a sync, regardless of how recently the last one ran.
            if (!getCurrentStoreNumber().equals(getLastStoreNumber())) {

                doit = true;

            } else {

                // The interval is read in seconds and converted to milliseconds; for example, 3600
                // becomes 3600000, so a sync is due one hour after the last update.
                long refreshInterval = BCPManager.getInstance().getProductRefreshInterval() * 1000;
                long tooLong = getLastUpdate() + refreshInterval;

                Log.v(TAG, "needSyncWithFacade " + refreshInterval);

                if (System.currentTimeMillis() > tooLong) {
                    doit =  true;
                }
            }
        }
        return doit;
    }

    /**
     * Load QuickList products, QuickList meta products and recently viewed products
     */
    public void syncWithFacade() {

        Log.v(TAG, "syncWithFacade " + syncInProgress());

        // May as well leave the sync alone if it's in progress
        if (!syncInProgress()) {

            // Clearing the error here keeps a failure from an earlier sync out of this sync's
            // completion event.
            serviceError = null;

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {

                    loadProducts();

                    loadMetaProducts();

                    // Prevent duplicate posts
                    if (!syncInProgress()) {
                        EventBusImpl.getInstance().post(new ProductSyncCompleteEvent());
                    }
                    return null;
                }

            }.execute();

        }
    }

    /**
     * Lookup QuickList and RecentlyViewed products to update with latest data from facade.
     */
    final void loadProducts () {

        // RecordIds of products to refresh from Facade service. Use LinkedHashSet to prevent duplicate record_ids from
        // generating duplicate service calls and events
        // Order is important here as well
        LinkedHashSet<String> productIds = new LinkedHashSet<>();

        DatabaseManager databaseManager = DatabaseManager.getInstance();

        // Get a set of product ids to load from Webservice
        for (QuickListItem quickListItem : databaseManager.getQuickList()) {
            if (quickListItem.getType() == QuickListItem.ItemType.PRODUCT) {
                productIds.add(quickListItem.getLookupKey());
            }
        }

        for (Product product : databaseManager.getRecentlyViewedProducts()) {
            productIds.add(product.getRecordId());
        }

        // Load data to refresh product information in the background
        productLoadsInProgress = 0;
        for (String recordId : productIds) {
            // The counter is raised before each fetch, so an early reply cannot drive it to zero
            // while requests are still being sent.
            productLoadsInProgress++;
            ProductsManager.fetchProductByRecordID(eventId, recordId);
        }

    }


    /**
     * Facade service returns data for a product, so lets update data in QuickList and recently viewed.
     */
    @Subscribe
    public void onDataLoaded(final ProductRecordIDLookupEvent event) {

        // Only replies tagged with this synchronizer's event id are handled; lookups started
        // elsewhere are ignored.
        if (!event.doesNotMatch(eventId)) {

            Log.v(TAG, "ProductRecordIDLookupEvent " + event.isError());

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... voids) {

                    // An error reply still decrements the counter, so one failed lookup does not
                    // stop the sync from completing. Only the most recent error is kept.
                    productLoadsInProgress--;

                    if (event.isError()) {

                        serviceError = event.getErrorData();

                    } else {

                        Product product = event.getData();

                        DatabaseManager.getInstance().updateQuickList(product, product.getRecordId());

                        DatabaseManager.getInstance().updateRecentlyViewed(product);

                    }
                    // Prevent duplicate posts
                    return !syncInProgress();
                }

                @Override
                protected void onPostExecute(Boolean syncComplete) {
                    if (syncComplete) {
                        finishSync();
                    }
                }
            }.execute();
        }
    }

    /**
     * Lookup QuickList meta products to update with latest data from facade.
     */
    final void loadMetaProducts () {

        DatabaseManager databaseManager = DatabaseManager.getInstance();

        ArrayList<QuickListItem> quickList = databaseManager.getQuickList();

        // The meta product counter is only reset when the QuickList has items; with an empty list
        // it keeps its previous value.
        if (!quickList.isEmpty()) {

            // Load data to refresh meta product information in the background
            metaProductLoadsInProgress = 0;
            for (QuickListItem quickListItem : quickList) {
                if (quickListItem.getType() == QuickListItem.ItemType.META_PRODUCT) {
                    metaProductLoadsInProgress++;
                    ProductsManager.lookupMetaProduct(eventId, quickListItem.getLookupKey());
                }

            }
        }
    }

    /**
     * Facade service returns data for a meta product, so lets update data in QuickList.
     */
    @Subscribe
    public void onDataLoaded(final MetaProductLookupEvent event) {

        if (!event.doesNotMatch(eventId)) {

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... voids) {


                    metaProductLoadsInProgress--;

                    if (event.isError()) {

                        serviceError = event.getErrorData();

                    } else {

                        MetaProduct metaProduct = event.getData();

                        // The requested id is copied onto the result as its search term, and that
                        // term is the key used to update the QuickList row.
                        metaProduct.setSearchTerm(event.metaProductId);

                        DatabaseManager.getInstance().updateQuickList(metaProduct, metaProduct.getSearchTerm());

                    }

                    // Prevent duplicate posts
                    return !syncInProgress();
                }

                @Override
                protected void onPostExecute(Boolean syncComplete) {
                    if (syncComplete) {
                        finishSync();
                    }
                }

            }.execute();
        }
    }

    final void finishSync () {

        // Store results of latest sync
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();

        // Recording the current store and time is what makes needSyncWithFacade return false until
        // the store changes or the interval passes.
        sharedPreferencesManager.editor.putString("quickListLocationsLastStoreNumber", getCurrentStoreNumber()).apply();

        sharedPreferencesManager.editor.putLong("quickListLocationsLastUpdateTimeMillis", System.currentTimeMillis()).apply();

        // Send completion message to subscribers
        ProductSyncCompleteEvent event = new ProductSyncCompleteEvent();

        event.setErrorData(serviceError);

        EventBusImpl.getInstance().post(event);

    }
}
