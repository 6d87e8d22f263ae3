/*
 * Builds request URIs for the product services from the ServiceLocator table, adds the current
 * store's number where the service takes it, and queues each request on the shared queue through
 * NetworkManager. Every method returns at once; the result arrives later on the event bus as the
 * event handed to the operation, carrying the caller's EventId. The only state kept is the
 * question count, which the Q&A response handler overwrites. The locator table must be loaded
 * before any call, since getUri throws for a service it does not know.
 */
package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ProductReviewEvent;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.eventbus.events.products.MetaProductLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductBarcodeLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductNValueLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductQAFetchEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductSearchLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.WayfindingAutoCompleteItemSelectedEvent;
import com.zenmetix.android.sdk.eventbus.events.products.WayfindingKeywordMatchingProductSelectedEvent;
import com.zenmetix.android.sdk.eventbus.events.products.WayfindingProductLookupEvent;
import com.zenmetix.android.sdk.model.ProductReviewResult;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.product.MetaProduct;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.ProductFeedbackItems;
import com.zenmetix.android.sdk.model.product.ProductListResult;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;

/**
 * Product look-ups: a product by its record id ("productDetails") and a meta product by its search
 * term ("metaProduct"), a product by its scanned barcode ("productByBarcode"), product lists by search term ("productSearch") or category N-value
 * ("productNValue"), the current store's in-stock (wayfinding) list, a product's questions and
 * reviews; each for the current store when there is one.
 */
public final class ProductsManager {

    /** The question count of the product whose questions were fetched last. */
    private static volatile int totalNumberOfProductQuestions;

    private ProductsManager() {
    }

    /**
     * The record id is both sent as recordId and kept on the event, so the subscriber can see
     * which record an answer is for.
     */
    public static void fetchProductByRecordID(EventId eventId, String recordId) {
        Uri.Builder builder = ServiceLocator.getInstance().getUri("productDetails", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("recordId", recordId);
        appendStore(builder);
        ProductRecordIDLookupEvent event = new ProductRecordIDLookupEvent(eventId);
        event.recordId = recordId;
        NetworkManager.enqueue(new SimpleServiceOperation<>(builder.build(), Product.class, event));
    }

    /**
     * The term travels both in the query and in the MetaProductLookupEvent, for the same reason as
     * the record id above.
     */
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
        // A null scan is treated as empty text, which then fails the digit check and yields null;
        // surrounding whitespace is dropped before the check.
        String code = scanned == null ? "" : scanned.trim();
        // String.matches needs the whole text to match, so only exactly 8, 12, 13 or 14 digits
        // pass; 9 to 11 digits, any letter or an empty string return null.
        if (!code.matches("\\d{8}|\\d{12,14}")) {
            return null;
        }
        // Zeros are stripped only while more than 12 digits remain: 00012345678905 loses two zeros
        // and becomes 012345678905, a 13-digit code starting with 4 stays as it is, and an 8- or
        // 12-digit code is never shortened.
        while (code.length() > 12 && code.charAt(0) == '0') {
            code = code.substring(1);
        }
        return code;
    }

    /**
     * The barcode is sent exactly as given, without the cleaning that
     * getProductBarcodeFromScannedBarcode does.
     */
    public static void fetchProductByBarcode(EventId eventId, String barcode) {
        Uri.Builder builder = ServiceLocator.getInstance().getUri("productByBarcode", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("barcode", barcode);
        appendStore(builder);
        NetworkManager.enqueue(new SimpleServiceOperation<>(builder.build(), Product.class,
                new ProductBarcodeLookupEvent(eventId)));
    }

    /**
     * Keyword search shares fetchProductList with the N-value browse and differs only in service
     * name, query key and event type.
     */
    public static void fetchProductBySearchTerm(EventId eventId, String searchTerm, int offset, String refinements,
                                                String sort, int rows) {
        fetchProductList("productSearch", "searchTerm", searchTerm, offset, refinements, sort, rows,
                new ProductSearchLookupEvent(eventId));
    }

    public static void fetchProductByNValue(EventId eventId, String nValue, int offset, String refinements,
                                            String sort, int rows) {
        fetchProductList("productNValue", "nValue", nValue, offset, refinements, sort, rows,
                new ProductNValueLookupEvent(eventId));
    }

    /** A page of a product list: rows products from offset, narrowed by the refinements' N-values, in the given sort. */
    private static void fetchProductList(String service, String key, String value, int offset, String refinements,
                                         String sort, int rows, ServiceEvent<ProductListResult> event) {
        // offset and rows are always sent, even when they are zero.
        Uri.Builder builder = ServiceLocator.getInstance().getUri(service, "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter(key, value)
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("rows", String.valueOf(rows));
        // Null or empty refinements and sort are left out instead of being sent as empty
        // parameters.
        if (refinements != null && !refinements.isEmpty()) {
            builder.appendQueryParameter("refinements", refinements);
        }
        if (sort != null && !sort.isEmpty()) {
            builder.appendQueryParameter("sort", sort);
        }
        appendStore(builder);
        NetworkManager.enqueue(new SimpleServiceOperation<>(builder.build(), ProductListResult.class, event));
    }

    /** A page of the products matching the term that the current store holds (with aisle and bay). */
    public static void lookupWayfindingProductsBySearchTerm(EventId eventId, String searchTerm, int offset, int rows,
                                                            boolean inStockOnly) {
        Uri.Builder builder = ServiceLocator.getInstance().getUri("wayfindingProducts", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("searchTerm", searchTerm)
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("rows", String.valueOf(rows))
                .appendQueryParameter("inStockOnly", String.valueOf(inStockOnly));
        appendStore(builder);
        NetworkManager.enqueue(new SimpleServiceOperation<>(builder.build(), ProductListResult.class,
                new WayfindingProductLookupEvent(eventId)));
    }

    /** Tells the wayfinding service which product of a term's in-stock list was chosen, and at which position. */
    public static void reportWayfindingKeywordMatch(EventId eventId, String searchTerm, Product product, int position) {
        // product must be non-null because its record id is read here. This POST carries its data
        // in the query string, and the empty map goes as the form payload.
        Uri.Builder builder = ServiceLocator.getInstance().getUri("wayfindingKeywordMatch", "v1_0", HttpMethod.POST).buildUpon()
                .appendQueryParameter("searchTerm", searchTerm)
                .appendQueryParameter("recordId", product.getRecordId())
                .appendQueryParameter("position", String.valueOf(position));
        appendStore(builder);
        // The reply is parsed as a ProductListResult and posted with the selection event.
        NetworkManager.enqueue(new SimpleServiceOperation<>(builder.build(), HttpMethod.POST, ProductListResult.class,
                new WayfindingKeywordMatchingProductSelectedEvent(eventId), new java.util.HashMap<String, String>()));
    }

    /** Tells the wayfinding service which suggestion of the typed term was chosen, and at which (one-based) position. */
    public static void reportWayfindingAutoCompleteItemSelected(EventId eventId, String searchTerm, String selected, int position) {
        // Same POST shape as the keyword-match report: the parameters go in the query and an empty
        // map is the form payload.
        Uri.Builder builder = ServiceLocator.getInstance().getUri("wayfindingAutoCompleteItemSelected", "v1_0", HttpMethod.POST).buildUpon()
                .appendQueryParameter("searchTerm", searchTerm)
                .appendQueryParameter("selected", selected)
                .appendQueryParameter("position", String.valueOf(position));
        appendStore(builder);
        NetworkManager.enqueue(new SimpleServiceOperation<>(builder.build(), HttpMethod.POST, ProductListResult.class,
                new WayfindingAutoCompleteItemSelectedEvent(eventId), new java.util.HashMap<String, String>()));
    }

    /** A page (1-based) of a product's questions with their answers, in the given sort and order. */
    public static void fetchProductQuestionsAndAnswers(EventId eventId, String productId, String sort, String order,
                                                       int rows, int page) {
        // Unlike the product look-ups, no store number is added here, and sort and order are
        // appended as given.
        Uri uri = ServiceLocator.getInstance().getUri("productQuestions", "v1_0", HttpMethod.GET).buildUpon()
                .appendQueryParameter("productId", productId)
                .appendQueryParameter("sort", sort)
                .appendQueryParameter("order", order)
                .appendQueryParameter("rows", String.valueOf(rows))
                .appendQueryParameter("page", String.valueOf(page))
                .build();
        SimpleServiceOperation<ProductFeedbackItems> operation = new SimpleServiceOperation<>(uri,
                ProductFeedbackItems.class, new ProductQAFetchEvent(eventId));
        // The handler copies the total into the shared static field, so
        // getTotalNumberOfProductQuestions reports the count of whichever fetch answered last,
        // which need not be the product now on screen.
        operation.setResponseHandler(new BaseOperation.ResponseHandler<ProductFeedbackItems>() {
            @Override
            public void handleResponse(ProductFeedbackItems items) {
                totalNumberOfProductQuestions = items.getTotalNumberOfQuestions();
            }
        });
        NetworkManager.enqueue(operation);
    }

    /**
     * Returns 0 until a Q&A fetch has answered. The field is volatile so a read on any thread sees
     * the latest write.
     */
    public static int getTotalNumberOfProductQuestions() {
        return totalNumberOfProductQuestions;
    }

    /** A page (1-based) of a product's reviews, optionally sorted; the answer comes as a ProductReviewEvent. */
    public static final class ReviewQuery {
        private final String productId;
        private final int count;
        private final int page;
        /**
         * Stays null unless setEventId is called before submit.
         */
        private EventId eventId;
        /**
         * Direction and sort key default to empty text and are always sent, even when empty.
         */
        private String direction = "";
        private String sortKey = "";

        public ReviewQuery(String productId, int count, int page) {
            this.productId = productId;
            this.count = count;
            this.page = page;
        }

        /**
         * Each setter returns this so calls chain, as in new ReviewQuery(id, 10,
         * 1).setSortKey(key).submit().
         */
        public ReviewQuery setEventId(EventId eventId) {
            this.eventId = eventId;
            return this;
        }

        public ReviewQuery setDirection(String direction) {
            this.direction = direction;
            return this;
        }

        public ReviewQuery setSortKey(String sortKey) {
            this.sortKey = sortKey;
            return this;
        }

        /**
         * Can be called more than once; each call queues a new request built from the current
         * settings. No store number is added.
         */
        public void submit() {
            Uri uri = ServiceLocator.getInstance().getUri("productReviews", "v1_0", HttpMethod.GET).buildUpon()
                    .appendQueryParameter("productId", productId)
                    .appendQueryParameter("count", String.valueOf(count))
                    .appendQueryParameter("page", String.valueOf(page))
                    .appendQueryParameter("sort", sortKey)
                    .appendQueryParameter("direction", direction)
                    .build();
            NetworkManager.enqueue(new SimpleServiceOperation<>(uri, ProductReviewResult.class,
                    new ProductReviewEvent(eventId)));
        }
    }

    /**
     * Reads the store through StoreManager, which may load it from the preferences on first use.
     * With no store chosen, storeNumber is simply left out.
     */
    private static void appendStore(Uri.Builder builder) {
        Store store = StoreManager.getInstance().getCurrentStore();
        if (store != null) {
            builder.appendQueryParameter("storeNumber", store.getStoreId());
        }
    }
}
