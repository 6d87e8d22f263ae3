package com.zenmetix.android.sdk.network.manager;

import com.google.gson.reflect.TypeToken;
import com.zenmetix.android.sdk.model.GetTimestamp;
import com.zenmetix.android.sdk.model.Note;
import com.zenmetix.android.sdk.model.product.MetaProduct;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.QuickListItem;
import com.zenmetix.android.sdk.model.universal.ImageUrl;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.DatabaseManager;
import com.zenmetix.android.sdk.util.GsonManager;
import com.zenmetix.android.sdk.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Scanner;

/**
 * Read objects from version v3.1 of the SDK and migrate them to objects
 * that can be used in the current version. Also loads them from and deletes them on the file system.
 */
public class QuickList3_1 {

    /**
     * Static Logging TAG.
     */
    private static final String TAG = QuickList3_1.class.getSimpleName();

    public static final String FILE_QUICK_LIST_PRODUCTS = "quicklist-products";

    public static final String FILE_QUICK_LIST_META_PRODUCTS = "quicklist-metaproducts";

    public static final String FILE_QUICK_LIST_NOTES = "quicklist-notes";


    /**
     * Prevents Instantiation of a stateless 'API' class
     */
    private QuickList3_1() {}

    /**
     * Moves QuickList items saved to files by version 3.1 of the SDK into the database.
     *
     * @return true if any items were migrated.
     */
    public static boolean migrateIfNeeded() {

        Log.v(TAG, "migrateToDatabase()");

        // Reading the old list also deletes the old files, so a second call finds nothing and
        // returns false.
        ArrayList<GetTimestamp> components = getOldQuickList();

        if (!components.isEmpty()) {

            DatabaseManager databaseManager = DatabaseManager.getInstance();

            // Items are inserted in timestamp order, oldest first, so database ids follow the
            // order in which the items were created.
            for (GetTimestamp component : components) {
                QuickListItem item;

                if (component instanceof OldProduct) {
                    item = new QuickListItem(((OldProduct) component).toProduct());
                } else if (component instanceof MetaProduct){
                    item = new QuickListItem(((MetaProduct) component));
                } else {
                    // Anything that is neither an OldProduct nor a MetaProduct is assumed to be a
                    // Note; any other GetTimestamp type would throw ClassCastException here.
                    item = new QuickListItem(((Note) component).getText());
                }

                long id = databaseManager.insert(item);

                item.setId(id);

                Log.v(TAG, "migrated " + item.toString());
            }

            return true;
        }

        return false;
    }

    /**
     * Delete file from system and log success or failure.
     * @param file deleted
     */
    private static void delete (File file) {

        if (file.delete()) {
            Log.i(TAG, "DELETED v3.1 QuickList file: " + file.getAbsolutePath());
        } else {
            Log.e(TAG, "FAILED TO DELETE v3.1 QuickList file: " + file.getAbsolutePath());
        }

    }

    private static ArrayList<GetTimestamp> getOldQuickList () {

        ArrayList<GetTimestamp> lists = new ArrayList<>();

        File filesDir = ContextManager.getContext().getFilesDir();

        File oldQuickListProducts = new File(filesDir, FILE_QUICK_LIST_PRODUCTS);

        if (oldQuickListProducts.exists()) {
            Type type = new TypeToken<ArrayList<OldProduct>>() {}.getType();

            // Each file is deleted right after it is parsed, even if parsing produced nothing. A
            // failed migration is therefore not retried from these files.
            lists.addAll(fromJson(oldQuickListProducts, type));

            delete(oldQuickListProducts);
        }

        File oldQuickListMetaProducts = new File(filesDir, FILE_QUICK_LIST_META_PRODUCTS);

        if (oldQuickListMetaProducts.exists()) {

            Type type = new TypeToken<ArrayList<MetaProduct>>() {}.getType();

            lists.addAll(fromJson(oldQuickListMetaProducts, type));

            delete(oldQuickListMetaProducts);
        }

        File oldQuickListNotes = new File(filesDir, FILE_QUICK_LIST_NOTES);

        if (oldQuickListNotes.exists()) {
            Type type = new TypeToken<ArrayList<Note>>() {}.getType();

            lists.addAll(fromJson(oldQuickListNotes, type));

            delete(oldQuickListNotes);
        }

        Collections.sort(lists, new Comparator<GetTimestamp>() {
            public final int compare(GetTimestamp a, GetTimestamp b) {
                // The comparison is on timestamp strings, so the order is lexical; it matches time
                // order only when all timestamps share the same fixed-width format.
                return a.getTimestamp().compareTo(b.getTimestamp());
            }
        });

        return lists;
    }

    /**
     *
     * @param file that contains json
     * @return returns contents of the file Deserialized from json as a list of GetTimestamp items
     */
    private static Collection<? extends GetTimestamp> fromJson(File file, Type type) {
        return GsonManager.getInstance().fromJson(fileToString(file), type);
    }

    /**
     * Reads the whole file into a string.
     *
     * @return the file's contents, or null if the file is not found
     */
    private static String fileToString(File file) {

        String string = null;

        try {

            final Scanner scanner = new Scanner(file);

            // The \A delimiter matches only the start of input, so the first token is the whole
            // file. An empty file makes next() throw NoSuchElementException. The scanner is never
            // closed.
            string = scanner.useDelimiter("\\A").next();

        } catch (final FileNotFoundException e) {
            Log.e(TAG, e, file.getAbsolutePath() + " not found");
        }

        return string;

    }

    /**
     * Product as saved to file by version 3.1 of the SDK.
     */
    private static class OldProduct implements GetTimestamp {

        private String title = "";
        private String inventoryBuffer = "";
        private String minQty = "";
        private String mulQty = "";
        private String modelId = "";
        private String disclaimer = "";
        private String barcode = "";
        private String itemNumber = "";
        private String vendorNumber = "";
        private String brand = "";
        private String description = "";
        private String timestamp = "";
        private String productStatus = "";
        private ImageUrl imageUrl;

        private OldProduct() {
        }

        public Product toProduct() {

            Product product = new Product();

            // The old title field is stored as the record id, and ProductSynchronizer later uses
            // that record id to refresh the product.
            product.setRecordId(title);

            product.getProductInformation().setInventoryBuffer(inventoryBuffer);

            // An empty minQty or mulQty leaves the product's own default in place.
            if (!minQty.isEmpty()) {
                product.getProductInformation().setMinimumQty(Integer.valueOf(minQty));
            }

            if (!mulQty.isEmpty()) {
                product.getProductInformation().setMultipleQty(Integer.valueOf(mulQty));
            }

            product.getProductInformation().setProductModelId(modelId);

            product.getProductInformation().setDisclaimer(disclaimer);

            product.getProductInformation().setBarcode(barcode);

            product.getProductInformation().setProductItemNumber(itemNumber);

            product.getProductInformation().setProductVendorNumber(vendorNumber);

            product.getProductInformation().setProductBrandName(brand);

            product.getProductInformation().setProductDescription(description);

            product.setTimestamp(timestamp);

            product.getProductInformation().setProductStatus(productStatus);

            product.setImageURLs(imageUrl);

            return product;
        }

        @Override
        public String getTimestamp() {
            return timestamp;
        }
    }
}
