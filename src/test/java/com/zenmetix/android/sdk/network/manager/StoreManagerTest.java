/*
 * Checks the store search by postal code, by store number and by coordinates, and then choosing a
 * store. nearest() renders each result as id@distance, so order and distances are compared in one
 * list. Setting the current store posts CurrentStoreLoadedEvent and saves the store in shared
 * preferences.
 */
package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.store.CurrentStoreLoadedEvent;
import com.zenmetix.android.sdk.eventbus.events.store.StoreListFetchEvent;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StoreManagerTest {

    private static List<String> nearest(String query) {
        Recorder<StoreListFetchEvent> recorder = new Recorder<>(StoreListFetchEvent.class);
        StoreManager.getInstance().fetchStoreList(null, query, 3);
        List<String> ids = new ArrayList<>();
        for (Store store : recorder.await().getData()) {
            ids.add(store.getStoreId() + "@" + store.getDistance());
        }
        return ids;
    }

    @Test
    public void findsTheNearestStoresAndKeepsTheChosenOne() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            // A postal code gives the three nearest stores, closest first. A store number puts
            // that store first at distance 0 and sorts the rest by their distance from it.
            assertEquals(List.of("0589@0", "0456@7", "1104@18"), nearest("28031"));
            assertEquals(List.of("1104@0", "0589@18", "0456@25"), nearest("1104"));
            // A latitude,longitude string is accepted as the query as well.
            assertEquals(List.of("2210@10", "0456@114", "0703@117"), nearest("35.7960,-78.7947"));

            Recorder<StoreListFetchEvent> recorder = new Recorder<>(StoreListFetchEvent.class);
            // The overload that takes numeric latitude and longitude, with a limit of 1, returns
            // the single nearest store.
            StoreManager.getInstance().fetchStoreList(null, 35.5849, -80.8101, 1);
            Store mooresville = recorder.await().getData().get(0);
            Recorder<CurrentStoreLoadedEvent> changed = new Recorder<>(CurrentStoreLoadedEvent.class);
            StoreManager.getInstance().setCurrentStore(mooresville);
            assertEquals("0456", changed.await().store.getStoreId());
            // The chosen store is also saved, since it reads back from SharedPreferencesManager.
            assertEquals("Mooresville", SharedPreferencesManager.getInstance().getCurrentStore().getStoreName());
        }
    }
}
