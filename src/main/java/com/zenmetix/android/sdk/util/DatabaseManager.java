/*
 * Keeps the quick list and the recently viewed products in one SQLite database, reached through
 * getInstance. Quick-list rows hold a type name, a lookup key, a note text and the item's Gson
 * JSON, and reads rebuild QuickListItem objects by type. Recently viewed rows hold product JSON
 * keyed by record id. Every public method is synchronized on the helper, so its reads and writes
 * do not interleave.
 */
package com.zenmetix.android.sdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.product.MetaProduct;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.QuickListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The local SQLite store of the quick list (products, meta products and notes, newest first) and of
 * the recently viewed products. Products are kept as their Gson JSON.
 */
public final class DatabaseManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "lowes.db";
    private static final int DATABASE_VERSION = 1;
    private static final String QUICK_LIST = "quick_list";
    private static final String RECENTLY_VIEWED = "recently_viewed";

    private static DatabaseManager instance;
    private static Context instanceContext;

    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseManager getInstance() {
        // Contexts compare by reference, so once ContextManager holds a different context, the
        // next call builds a new helper on it.
        if (instance == null || instanceContext != ContextManager.getContext()) {
            instanceContext = ContextManager.getContext();
            instance = new DatabaseManager(instanceContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so sorting on _id gives insertion order. Notes are read
        // back from description alone.
        db.execSQL("CREATE TABLE " + QUICK_LIST + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
                + " lookup_key TEXT, description TEXT, json TEXT)");
        // There is one row per record id, and viewed_millis sets the list order.
        db.execSQL("CREATE TABLE " + RECENTLY_VIEWED + " (record_id TEXT PRIMARY KEY, json TEXT NOT NULL,"
                + " viewed_millis INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row. The item's own id is not set
     * here.
     */
    public synchronized long insert(QuickListItem item) {
        ContentValues values = new ContentValues();
        values.put("type", item.getType().name());
        values.put("lookup_key", item.getLookupKey());
        values.put("description", item.getDescription());
        values.put("json", item.getMappable() == null ? null : GsonManager.getInstance().toJson(item.getMappable()));
        return getWritableDatabase().insert(QUICK_LIST, null, values);
    }

    public synchronized void delete(QuickListItem item) {
        // Matches by row id, so the item must carry the id it got from getQuickList or setId.
        getWritableDatabase().delete(QUICK_LIST, "_id = ?", new String[]{String.valueOf(item.getId())});
    }

    public synchronized ArrayList<QuickListItem> getQuickList() {
        ArrayList<QuickListItem> items = new ArrayList<>();
        // Columns are read by position: 0 _id, 1 type, 2 description, 3 json. try-with-resources
        // closes the cursor even if parsing throws.
        try (Cursor cursor = getReadableDatabase().query(QUICK_LIST, new String[]{"_id", "type", "description", "json"},
                null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                // A stored type name that is missing from ItemType makes valueOf throw, which ends
                // the whole read.
                QuickListItem.ItemType type = QuickListItem.ItemType.valueOf(cursor.getString(1));
                QuickListItem item;
                if (type == QuickListItem.ItemType.NOTE) {
                    item = new QuickListItem(cursor.getLong(0), cursor.getString(2));
                } else {
                    // Every type other than NOTE and PRODUCT is parsed as a MetaProduct.
                    Class<? extends Mappable> mappableType = type == QuickListItem.ItemType.PRODUCT ? Product.class : MetaProduct.class;
                    item = new QuickListItem(GsonManager.getInstance().fromJson(cursor.getString(3), mappableType));
                    // This constructor takes no id, so the row id is set afterwards for later
                    // deletes.
                    item.setId(cursor.getLong(0));
                }
                items.add(item);
            }
        }
        return items;
    }

    /** Replaces the stored product or meta product of the quick-list items with that lookup key. */
    public synchronized void updateQuickList(Mappable mappable, String lookupKey) {
        ContentValues values = new ContentValues();
        values.put("json", GsonManager.getInstance().toJson(mappable));
        // Every non-note row with that key is updated, so a product listed twice gets the new JSON
        // in both rows.
        getWritableDatabase().update(QUICK_LIST, values, "lookup_key = ? AND type <> ?",
                new String[]{lookupKey, QuickListItem.ItemType.NOTE.name()});
    }

    public synchronized List<Product> getRecentlyViewedProducts() {
        List<Product> products = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(RECENTLY_VIEWED, new String[]{"json"}, null, null, null, null,
                "viewed_millis DESC")) {
            while (cursor.moveToNext()) {
                products.add(GsonManager.getInstance().fromJson(cursor.getString(0), Product.class));
            }
        }
        return products;
    }

    /** Refreshes a recently viewed product's data, keeping when it was viewed. */
    public synchronized void updateRecentlyViewed(Product product) {
        ContentValues values = new ContentValues();
        values.put("json", GsonManager.getInstance().toJson(product));
        // Only json is written, so viewed_millis and the list order stay as they were. An unknown
        // record id updates nothing and inserts no row.
        getWritableDatabase().update(RECENTLY_VIEWED, values, "record_id = ?", new String[]{product.getRecordId()});
    }
}
