package com.zenmetix.android.sdk.eventbus.events.mylowes.purchase;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.mylowes.purchase.OrderResult;

/**
 * Declares only the result type; the order summaries arrive through the base event's data, not a
 * field here.
 */
public class MLPurchaseListOrderSummariesEvent extends ServiceEvent<OrderResult> {
    /**
     * TAG is kept for logging even though nothing in this class reads it.
     */
    @SuppressWarnings("unused")
    private final static String TAG = MLPurchaseListOrderSummariesEvent.class.getSimpleName();

    public MLPurchaseListOrderSummariesEvent(EventId eventId) {
        super(eventId);
    }
}
