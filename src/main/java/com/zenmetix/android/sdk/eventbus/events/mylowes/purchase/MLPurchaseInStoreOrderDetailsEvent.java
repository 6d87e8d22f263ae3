package com.zenmetix.android.sdk.eventbus.events.mylowes.purchase;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.mylowes.purchase.InStoreOrder;

/**
 * Carries the in-store order as a final field set once at construction, alongside whatever the
 * base event holds.
 */
public class MLPurchaseInStoreOrderDetailsEvent extends ServiceEvent<InStoreOrder> {

    public final InStoreOrder inStoreOrder;

    public MLPurchaseInStoreOrderDetailsEvent(EventId eventId, InStoreOrder inStoreOrder) {
        super(eventId);
        this.inStoreOrder = inStoreOrder;
    }

}
