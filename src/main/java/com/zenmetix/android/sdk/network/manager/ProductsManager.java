package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.products.MetaProductLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductBarcodeLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.product.MetaProduct;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;

/**
 * Product look-ups: a product by its record id ("productDetails") and a meta product by its search
 * term ("metaProduct"), a product by its scanned barcode ("productByBarcode"), all for the
 * current store when there is one.
 */
public final class ProductsManager {

    private ProductsManager() {
    }

    public static void fetchProductByRecordID(EventId eventId, String recordId) {
        Uri.Builder builder = ServiceLocator.getInstance().getUri("productDetails", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("recordId", recordId);
        appendStore(builder);
        ProductRecordIDLookupEvent event = new ProductRecordIDLookupEvent(eventId);
        event.recordId = recordId;
        NetworkManager.enqueue(new SimpleServiceOperation<>(builder.build(), Product.class, event));
    }

    public static void lookupMetaProduct(EventId eventId, String searchTerm) {
        Uri.Builder builder = ServiceLocator.getInstance().getUri("metaProduct", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("searchTerm", searchTerm);
        appendStore(builder);
        NetworkManager.enqueue(new SimpleServiceOperation<>(builder.build(), MetaProduct.class,
                new MetaProductLookupEvent(eventId, searchTerm)));
    }

    /**
     * The product barcode in a scanned code: a UPC-E/EAN-8, UPC-A, EAN-13 or GTIN-14 of digits only,
     * without its leading zeros beyond a UPC-A; null when the code is no product barcode.
     */
    public static String getProductBarcodeFromScannedBarcode(String scanned) {
        String code = scanned == null ? "" : scanned.trim();
        if (!code.matches("\\d{8}|\\d{12,14}")) {
            return null;
        }
        while (code.length() > 12 && code.charAt(0) == '0') {
            code = code.substring(1);
        }
        return code;
    }

    public static void fetchProductByBarcode(EventId eventId, String barcode) {
        Uri.Builder builder = ServiceLocator.getInstance().getUri("productByBarcode", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("barcode", barcode);
        appendStore(builder);
        NetworkManager.enqueue(new SimpleServiceOperation<>(builder.build(), Product.class,
                new ProductBarcodeLookupEvent(eventId)));
    }

    private static void appendStore(Uri.Builder builder) {
        Store store = StoreManager.getInstance().getCurrentStore();
        if (store != null) {
            builder.appendQueryParameter("storeNumber", store.getStoreId());
        }
    }
}
