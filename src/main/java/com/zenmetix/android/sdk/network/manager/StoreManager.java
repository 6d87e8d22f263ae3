/*
 * Holds the one current store behind a lock. It reads the store lazily from
 * SharedPreferencesManager the first time it is asked for, and when the store changes it writes it
 * back and announces it on the event bus. The store look-ups build a storeLocator or
 * productAvailabilityNearBy URI, queue it through NetworkManager, and turn the Stores wrapper into
 * a plain list before the event is posted. ProductsManager reads the current store from here for
 * every store-aware request.
 */
package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.eventbus.events.store.CurrentStoreLoadedEvent;
import com.zenmetix.android.sdk.eventbus.events.store.ProductAvailabilityNearByFetchEvent;
import com.zenmetix.android.sdk.eventbus.events.store.StoreListFetchEvent;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.Stores;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.ServiceOperation;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.sdk.util.StatefulServices;

import java.util.List;

/**
 * The current store (kept in the preferences) and the store finder: "storeLocator" answers the
 * stores nearest a zip code, a store number or a "latitude,longitude" query.
 */
public class StoreManager extends StatefulServices {

    private static final String TAG = StoreManager.class.getSimpleName();
    private static final StoreManager INSTANCE = new StoreManager();

    @StateUtils.InstanceState
    private Store currentStore;

    /**
     * Set once the preferences have been read or a store has been set, so a missing saved store is
     * not looked up again on every call.
     */
    private boolean loaded;

    private StoreManager() {
    }

    public static StoreManager getInstance() {
        return INSTANCE;
    }

    /** The current store, or null when the user has chosen none. */
    public synchronized Store getCurrentStore() {
        // The preferences are read at most once; after that, a null store stays null until
        // setCurrentStore is called.
        if (currentStore == null && !loaded) {
            loaded = true;
            currentStore = SharedPreferencesManager.getInstance().getCurrentStore();
        }
        return currentStore;
    }

    /** Makes the store current, saves it and posts CurrentStoreLoadedEvent. */
    public void setCurrentStore(Store store) {
        // Only the fields change under the lock, so the lock is never held during the preference
        // write or while event subscribers run.
        synchronized (this) {
            currentStore = store;
            // Setting loaded keeps a later getCurrentStore from replacing this value, including
            // null, with an older saved store.
            loaded = true;
        }
        SharedPreferencesManager.getInstance().setStore(store);
        // Posted for every store, including null, so listeners also learn when the store is
        // cleared.
        EventBusImpl.getInstance().post(new CurrentStoreLoadedEvent(store));
    }

    /** The stores nearest a zip code, a store number or "latitude,longitude"; posts StoreListFetchEvent. */
    public void fetchStoreList(EventId eventId, String query, int maxResults) {
        Uri uri = ServiceLocator.getInstance().getUri("storeLocator", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("query", query)
                .appendQueryParameter("maxResults", String.valueOf(maxResults))
                .build();
        enqueueStoreList(uri, new StoreListFetchEvent(eventId));
    }

    /**
     * The stores nearest a zip code, a store number or "latitude,longitude", each with the product's
     * pickup and delivery availability there; posts ProductAvailabilityNearByFetchEvent.
     */
    public void fetchProductAvailabilityNearBy(EventId eventId, String query, int maxResults, String itemNumber,
                                               String modelId, String vendorNumber, String inventoryBuffer,
                                               String storeId, String postalCode, String state) {
        // storeNumber carries the caller's storeId, not the current store kept here, and zipCode
        // carries postalCode.
        Uri uri = ServiceLocator.getInstance().getUri("productAvailabilityNearBy", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("query", query)
                .appendQueryParameter("maxResults", String.valueOf(maxResults))
                .appendQueryParameter("itemNumber", itemNumber)
                .appendQueryParameter("modelId", modelId)
                .appendQueryParameter("vendorNumber", vendorNumber)
                .appendQueryParameter("inventoryBuffer", inventoryBuffer)
                .appendQueryParameter("storeNumber", storeId)
                .appendQueryParameter("zipCode", postalCode)
                .appendQueryParameter("state", state)
                .build();
        enqueueStoreList(uri, new ProductAvailabilityNearByFetchEvent(eventId));
    }

    private static void enqueueStoreList(Uri uri, ServiceEvent<List<Store>> event) {
        // ServiceOperation parses an error body as ServiceError, and the transformer unwraps the
        // Stores wrapper so both store events carry a List<Store>.
        ServiceOperation<Stores, List<Store>> operation = new ServiceOperation<>(uri, Stores.class, event);
        operation.setResponseTransformer(new BaseOperation.ResponseTransformer<Stores, List<Store>>() {
            @Override
            public List<Store> transform(Stores stores) {
                return stores.getStoreList();
            }
        });
        NetworkManager.enqueue(operation);
    }

    public void fetchStoreList(EventId eventId, double latitude, double longitude, int maxResults) {
        // The coordinates become the query text by plain string joining: 35.22 and -80.84 give
        // 35.22,-80.84.
        fetchStoreList(eventId, latitude + "," + longitude, maxResults);
    }
}
