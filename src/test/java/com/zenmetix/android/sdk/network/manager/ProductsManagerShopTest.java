/*
 * Runs the shop's product calls against the local test backend with a chosen store in place. The
 * calls covered are refined, sorted and paged search, the in-store search, product details with
 * stock per delivery method, reviews, nearby availability, questions and the cart. Each test first
 * makes store 0456 current through the store list, and every later call runs with that store set.
 * Every call posts its answer as an event that a Recorder awaits. Each step therefore reads data
 * only after its own event has arrived.
 */
package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.ProductReviewEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.cart.CartProductAddEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductQAFetchEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductSearchLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.WayfindingProductLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.store.ProductAvailabilityNearByFetchEvent;
import com.zenmetix.android.sdk.eventbus.events.store.StoreListFetchEvent;
import com.zenmetix.android.sdk.model.ProductDetailAvailabilityInfo;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.Product.DeliveryMethod;
import com.zenmetix.android.sdk.model.product.ProductListResult;
import com.zenmetix.android.sdk.model.product.RefinementOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop's service calls against the stand-in server, for the store 0456 (Mooresville). */
@RunWith(RobolectricTestRunner.class)
public class ProductsManagerShopTest {

    /**
     * Fetches the list for the given query with a limit of one and makes its first store current.
     * An empty answer would fail here with an index error from get(0).
     */
    private static void chooseStore(String storeId) {
        Recorder<StoreListFetchEvent> stores = new Recorder<>(StoreListFetchEvent.class);
        StoreManager.getInstance().fetchStoreList(null, storeId, 1);
        StoreManager.getInstance().setCurrentStore(stores.await().getData().get(0));
    }

    /**
     * Reduces products to their descriptions so that a whole page can be compared with one list
     * literal.
     */
    private static List<String> names(List<Product> products) {
        List<String> names = new ArrayList<>();
        for (Product product : products) {
            names.add(product.getProductInformation().getProductDescription());
        }
        return names;
    }

    @Test
    public void searchIsRefinedSortedAndPaged() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            chooseStore("0456");
            Recorder<ProductSearchLookupEvent> search = new Recorder<>(ProductSearchLookupEvent.class);
            // The arguments are the term, 0, a brand refinement string, ascending price and a
            // final 1. With two matching records, the returned page holds one product and is not
            // the last page.
            ProductsManager.fetchProductBySearchTerm(null, "drill", 0, "b:Kobalt", "price_asc", 1);
            ProductListResult page = search.await().getData();
            assertEquals(2, page.getRecordsCount());
            assertEquals(List.of("12-Volt Compact Drill"), names(page.getProductList()));
            assertFalse(page.getLastPage());
            List<String> brands = new ArrayList<>();
            // The counts of the first refinement group are not narrowed to the chosen brand: the
            // other brand still shows its one record.
            for (RefinementOption option : page.getRefinementList().get(0).getRefinementOptions()) {
                brands.add(option.getName() + "=" + option.getRecordCount());
            }
            assertEquals(List.of("Kobalt=2", "DeWalt=1"), brands);

            Recorder<WayfindingProductLookupEvent> inStock = new Recorder<>(WayfindingProductLookupEvent.class);
            // The in-store search takes the term, 0, a limit of 10 and a final true. Its two
            // products differ from the general search, and they carry aisle locations.
            ProductsManager.lookupWayfindingProductsBySearchTerm(null, "drill", 0, 10, true);
            ProductListResult store = inStock.await().getData();
            assertEquals(List.of("24-Volt Cordless Drill", "20-Volt Hammer Drill"), names(store.getProductList()));
            // In-store results carry locations per product, plus a separate list of meta products
            // such as the category title checked next.
            assertEquals("12", store.getProductList().get(0).getLocations().get(0).getAisle());
            assertEquals("Power Drills", store.getMetaProductList().get(0).getTitle());
        }
    }

    @Test
    public void productPageReadsTheStoresStockRatingsAndOtherStores() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            chooseStore("0456");
            Recorder<ProductRecordIDLookupEvent> details = new Recorder<>(ProductRecordIDLookupEvent.class);
            // Details are read with the current store set. The product counts as out of stock
            // while parcel shipping stays available, so availability is judged per delivery
            // method.
            ProductsManager.fetchProductByRecordID(null, "1000103");
            Product compact = details.await().getData();
            assertTrue(compact.isOutOfStock());
            assertFalse(compact.getItemAvailability(DeliveryMethod.STORE_PICKUP).getAvailable());
            assertTrue(compact.getItemAvailability(DeliveryMethod.PARCEL_SHIPPING).getAvailable());

            Recorder<ProductReviewEvent> reviews = new Recorder<>(ProductReviewEvent.class);
            // The query is configured before submit() sends it. The total of 3 is the overall
            // review count, separate from the reviews on the returned page.
            new ProductsManager.ReviewQuery("1000101", 2, 1).setSortKey("Rating:desc").submit();
            assertEquals(Integer.valueOf(3), reviews.await().getData().totalReviews());
            // The recorder keeps every event it saw in events, so the first one can be read again
            // after await().
            assertEquals("Great drill", reviews.events.get(0).getData().getReviews().get(0).getTitle());

            Recorder<ProductAvailabilityNearByFetchEvent> nearBy = new Recorder<>(ProductAvailabilityNearByFetchEvent.class);
            // The arguments include the postal code to search from, the current store with its
            // postal code and state, and a count of 2. The nearby store comes back before the
            // current one.
            StoreManager.getInstance().fetchProductAvailabilityNearBy(null, "28031", 2, "101", "KDD124", "V11", "0",
                    "0456", "28117", "NC");
            List<String> pickup = new ArrayList<>();
            for (Store store : nearBy.await().getData()) {
                // Availability info is looked up by the string key "2", and both stores are
                // expected to report it available.
                ProductDetailAvailabilityInfo info = store.getProductDetailAvailabilityInfo("2");
                pickup.add(store.getStoreId() + ":" + info.isAvailable());
            }
            assertEquals(List.of("0589:true", "0456:true"), pickup);
        }
    }

    @Test
    public void questionCountIsKeptAndTheCartAddsUp() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            chooseStore("0456");
            Recorder<ProductQAFetchEvent> questions = new Recorder<>(ProductQAFetchEvent.class);
            // Questions are sorted by submission time, descending, and the final 1, 1 limits the
            // answer. Only one question is read, yet the kept total is 2.
            ProductsManager.fetchProductQuestionsAndAnswers(null, "1000101", "SubmissionTime", "desc", 1, 1);
            assertEquals("Can it drill masonry?", questions.await().getData().getQuestions().getQuestionList().get(0).getSummary());
            // The total is kept on ProductsManager after the fetch, so it can be read statically
            // without the event.
            assertEquals(2, ProductsManager.getTotalNumberOfProductQuestions());

            Recorder<ProductRecordIDLookupEvent> details = new Recorder<>(ProductRecordIDLookupEvent.class);
            ProductsManager.fetchProductByRecordID(null, "1000201");
            Product hammer = details.await().getData();
            Recorder<CartProductAddEvent> added = new Recorder<>(CartProductAddEvent.class);
            // The quantity is passed as a string, and the cart event reports the cart's item
            // quantity, which is 2 after the first add.
            CommerceManager.addProductToCart(null, hammer, "2");
            assertEquals(2, added.await().getData().getCartItemQty());
            Recorder<CartProductAddEvent> again = new Recorder<>(CartProductAddEvent.class);
            // Adding the same product again adds to the existing count, 2 + 1 = 3, instead of
            // replacing it with 1.
            CommerceManager.addProductToCart(null, hammer, "1");
            assertEquals(3, again.await().getData().getCartItemQty());
        }
    }
}
