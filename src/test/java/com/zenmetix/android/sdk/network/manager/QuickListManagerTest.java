/*
 * Covers the quick list, which keeps products and free-text notes in the local database, and the
 * move of a list saved in the older file format into that database. The first test sets up the
 * context, BCPManager and an empty current store, then drives its own QuickListManager. On that
 * manager, initialize() posts the loaded list and addItem() writes items, the flagged ones raising
 * the new-item count kept in shared preferences. The second test writes the old JSON file itself
 * and lets QuickList3_1 migrate it.
 */
package com.zenmetix.android.sdk.network.manager;

import android.content.Context;

import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.quicklist.QuickListEvent;
import com.zenmetix.android.sdk.eventbus.events.quicklist.QuickListNewItemCountChangedEvent;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.QuickListItem;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuickListManagerTest {

    @Test
    public void quickListItemsAreKeptInTheLocalDatabaseNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        ContextManager.init(context);
        BCPManager.init(context);
        // Clearing the current store keeps a store chosen in another test out of this one.
        StoreManager.getInstance().setCurrentStore(null);
        // A manager of its own: the app's singleton may already be initialised by an earlier test.
        QuickListManager manager = new QuickListManager();
        Recorder<QuickListEvent> loaded = new Recorder<>(QuickListEvent.class);
        // initialize() answers with a QuickListEvent, and an empty list shows that the database
        // starts with no items.
        manager.initialize();
        assertTrue(loaded.await().getData().isEmpty());

        Product drill = new Product();
        drill.setRecordId("1000123");
        drill.getProductInformation().setProductBrandName("Acme");
        drill.getProductInformation().setProductDescription("Cordless Drill");
        Recorder<QuickListNewItemCountChangedEvent> badge = new Recorder<>(QuickListNewItemCountChangedEvent.class);
        // Only the add passed true raises the new-item count: after two adds the count is 1. Its
        // badge event is awaited before the next add.
        manager.addItem(new QuickListItem(drill), true);
        badge.await();
        // A free-text item is built from its description alone.
        manager.addItem(new QuickListItem("buy screws"), false);
        // The test polls the database until both rows exist rather than reading it at once.
        StubBackend.awaitUntil(() -> DatabaseManager.getInstance().getQuickList().size() == 2);

        List<QuickListItem> items = DatabaseManager.getInstance().getQuickList();
        // The newest item comes first: the note added last is at index 0 and the product is at
        // index 1.
        assertEquals("buy screws", items.get(0).getDescription());
        assertEquals(QuickListItem.ItemType.PRODUCT, items.get(1).getType());
        assertEquals("1000123", items.get(1).getLookupKey());
        // A product's description joins the brand and the product description with a space, and
        // its lookup key is the record id.
        assertEquals("Acme Cordless Drill", items.get(1).getDescription());
        assertEquals(1, SharedPreferencesManager.getInstance().getQuickListNewItemsCount());
        // The manager is taken off the shared event bus so that it does not react to events in
        // later tests.
        EventBusImpl.getInstance().unregister(manager);
    }

    /** A product saved by SDK v3.1 without its minimum and multiple quantities moves into the database. */
    @Test
    public void oldQuickListProductWithoutQuantitiesIsMigrated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContextManager.init(context);
        // The old products file lives in the app's files directory and holds a JSON array whose
        // title field is the record id.
        try (FileWriter old = new FileWriter(new File(context.getFilesDir(), QuickList3_1.FILE_QUICK_LIST_PRODUCTS))) {
            old.write("[{\"title\":\"1000123\",\"brand\":\"Acme\",\"description\":\"Cordless Drill\",\"timestamp\":\"1\"}]");
        }
        // migrateIfNeeded() returns true here, and the old product then reads back from the
        // database with the same key and the joined description.
        assertTrue(QuickList3_1.migrateIfNeeded());
        List<QuickListItem> items = DatabaseManager.getInstance().getQuickList();
        assertEquals(1, items.size());
        assertEquals("1000123", items.get(0).getLookupKey());
        assertEquals("Acme Cordless Drill", items.get(0).getDescription());
    }
}
