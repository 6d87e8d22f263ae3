package com.zenmetix.android.sdk.eventbus.events.mylowes.purchase;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.mylowes.purchase.OnlineOrder;

/**
 * Carries the online order as a final field set once at construction, next to the base event's
 * data.
 */
public class MLPurchaseOnlineOrderDetailsEvent extends ServiceEvent<OnlineOrder> {

    public final OnlineOrder onlineOrder;

    public MLPurchaseOnlineOrderDetailsEvent(EventId eventId, OnlineOrder onlineOrder) {
        super(eventId);
        this.onlineOrder = onlineOrder;
    }

}
