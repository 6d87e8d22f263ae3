package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.TaxonomyCategoryEvent;
import com.zenmetix.android.sdk.model.taxonomy.TaxonomyCategoryList;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;

/**
 * API for {@link com.zenmetix.android.sdk.eventbus.events.TaxonomyCategoryEvent}s
 */
public final class TaxonomyManager {

    private static final String TOP_CATEGORY_SERVICE = "supercategories";
    private static final String CATEGORY_SERVICE = "categories";
    private static final String SERVICE_CALL_VERSION_2_0 = "v2_0";

    private TaxonomyManager() {
        // private constructor
    }

    /**
     * Request categories from the server; top categories when no category id is given.
     * @param eventId identifier to be placed on the fulfilled {@link TaxonomyCategoryEvent}
     * when posted to the bus.
     * @param categoryId id of the category to list, or null for the top categories
     */
    public static void listCategories(final Object eventId, final String categoryId) {
        Uri operationUri;
        // A null id selects the top category service; any other id is appended to the category
        // service path.
        if (categoryId != null) {
            final ServiceLocator locator = ServiceLocator.getInstance();
            final Uri serviceUri = locator.getUri(CATEGORY_SERVICE, SERVICE_CALL_VERSION_2_0, null);
            final Uri.Builder builder = serviceUri.buildUpon();
            // The id is appended already encoded, so reserved characters in it are not escaped and
            // can change the path.
            builder.appendEncodedPath(categoryId);
            // Requires a current store; with none set, getCurrentStore returns null and this line
            // throws.
            builder.appendQueryParameter("storeNumber", StoreManager.getInstance().getCurrentStore().getStoreId());
            operationUri = builder.build();
        } else {
            operationUri = ServiceLocator.getInstance().getUri(TOP_CATEGORY_SERVICE, SERVICE_CALL_VERSION_2_0, null);
        }
        SimpleServiceOperation<TaxonomyCategoryList> listCategoriesOperation =
                new SimpleServiceOperation<TaxonomyCategoryList>(operationUri,
                        TaxonomyCategoryList.class, new TaxonomyCategoryEvent(eventId));
        NetworkManager.enqueue(listCategoriesOperation);
    }

}
