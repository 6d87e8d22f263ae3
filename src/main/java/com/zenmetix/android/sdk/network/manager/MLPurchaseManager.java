package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.mylowes.purchase.MLPurchaseInStoreOrderDetailsEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.purchase.MLPurchaseListOrderSummariesEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.purchase.MLPurchaseOnlineOrderDetailsEvent;
import com.zenmetix.android.sdk.model.mylowes.purchase.InStoreOrder;
import com.zenmetix.android.sdk.model.mylowes.purchase.OnlineOrder;
import com.zenmetix.android.sdk.model.mylowes.purchase.OrderResult;
import com.zenmetix.android.sdk.network.util.BaseOperation.SignatureType;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;
import com.zenmetix.android.sdk.util.Log;

public class MLPurchaseManager {

    private static final String TAG = MLPurchaseManager.class.getSimpleName();

    private static final String SERVICE_CALL_VERSION_1_0 = "v1_0";

    private static final String SORT_METHOD_ID = "10";
    private static final String START_INDEXES = "0";

    /**
     * Private constructor: the class is only used through its static methods and never
     * instantiated.
     */
    private MLPurchaseManager() {
    }

    /**
     * Fetch the order summaries for the user.
     * 
     * @param eventId A unique identifier for the event.
     * @param dateRange The length of the time range in which orders will be looked for.
     * @param isDescending Should the returned order summary list be sorted in descending order.
     * @param currentPage The current page of orders being displayed.
     * @param ordersPerPage The number of orders being displayed on each page.
     */
    public static void requestOrderSummaries(final Event.EventId eventId, final String dateRange,
            final boolean isDescending, final int currentPage, final int ordersPerPage) {
        Log.v(TAG, "requestOrderSummaries");

        final ServiceLocator serviceLocator = ServiceLocator.getInstance();
        // Paging comes from the caller. Sort method and both start indexes are fixed constants, so
        // each call asks for in-store and online results from index 0.
        final Uri.Builder uriBuilder =
                serviceLocator.getUri("MLPurchaseSummaries", SERVICE_CALL_VERSION_1_0, HttpMethod.GET)
                        .buildUpon();
        uriBuilder.appendQueryParameter("dateRange", dateRange);
        // Booleans and ints are sent as their string forms, for example true becomes "true" and
        // page 2 becomes "2".
        uriBuilder.appendQueryParameter("isDescending", String.valueOf(isDescending));
        uriBuilder.appendQueryParameter("currentPage", String.valueOf(currentPage));
        uriBuilder.appendQueryParameter("ordersPerPage", String.valueOf(ordersPerPage));
        uriBuilder.appendQueryParameter("sortMethodId", SORT_METHOD_ID);
        uriBuilder.appendQueryParameter("inStoreStartIndexes", START_INDEXES);
        uriBuilder.appendQueryParameter("onlineStartIndexes", START_INDEXES);

        final SimpleServiceOperation<OrderResult> operation =
                new SimpleServiceOperation<OrderResult>(uriBuilder.build(), OrderResult.class,
                        new MLPurchaseListOrderSummariesEvent(eventId));
        // Every purchase call asks for a JSON response before signing the query parameters.
        operation.setAcceptApplicationJson(true);
        operation.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);
        NetworkManager.enqueue(operation);
    }

    /**
     * Fetch the in store order details by providing a fully filled out InStoreOrder object.
     * All attributes of the model except receipt must be filled out. The call will return a
     * completely filled out model with all info from the origin request including the
     * product array and any optional attributes.
     * 
     * @param eventId A unique identifier of the event.
     * @param order A fully contracted InStoreOrder object to fill in details about. New attributes
     *        of the object will only be added to the in store order resulting in the detail event.
     */
    public static void requestInStoreOrderDetails(final Event.EventId eventId,
                                                  final InStoreOrder order) {
        Log.v(TAG, "requestInStoreOrderDetails");

        final ServiceLocator serviceLocator = ServiceLocator.getInstance();
        final Uri.Builder uriBuilder =
                serviceLocator.getUri("MLPurchaseDetailInStore", SERVICE_CALL_VERSION_1_0,
                                HttpMethod.GET).buildUpon();
        // Transaction id, card number and order date together identify an in-store order, so all
        // three must be set on the order passed in.
        uriBuilder.appendQueryParameter("transactionId", order.getTransactionId());
        uriBuilder.appendQueryParameter("myLowesCardNum", order.getMyLowesCardNum());
        uriBuilder.appendQueryParameter("orderDate", order.getOrderDate());

        final SimpleServiceOperation<InStoreOrder> operation =
            new SimpleServiceOperation<InStoreOrder>(uriBuilder.build(), InStoreOrder.class, new MLPurchaseInStoreOrderDetailsEvent(eventId, order));
        operation.setAcceptApplicationJson(true);
        operation.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);

        NetworkManager.enqueue(operation);
    }

    /**
     * Fetch the online order details by providing a fully filled out OnlineOrder object (all
     * attributes of the model except receipt must be filled out). The call will return a completely
     * filled out model with all info from the origin request including the product array and
     * any optional attributes.
     * 
     * @param eventId A unique identifier of the event.
     * @param order A fully contracted OnlineOrder object to fill in details about. New attributes
     *        of the object will only be added to the online order resulting in the detail event.
     */
    public static void requestOnlineOrderDetails(final Event.EventId eventId,
                                                 final OnlineOrder order) {
        Log.v(TAG, "requestOnlineOrderDetails");

        final ServiceLocator serviceLocator = ServiceLocator.getInstance();
        final Uri.Builder uriBuilder =
                serviceLocator.getUri("MLPurchaseDetailOnline", SERVICE_CALL_VERSION_1_0,
                        HttpMethod.GET).buildUpon();
        // Online orders are looked up by order id alone.
        uriBuilder.appendQueryParameter("orderId", order.getOrderId());

        final SimpleServiceOperation<OnlineOrder> operation =
                new SimpleServiceOperation<OnlineOrder>(uriBuilder.build(), OnlineOrder.class,
                        new MLPurchaseOnlineOrderDetailsEvent(eventId, order));
        operation.setAcceptApplicationJson(true);
        operation.setSignatureType(SignatureType.SIGNATURE_TYPE_QUERY);

        NetworkManager.enqueue(operation);
    }
}
