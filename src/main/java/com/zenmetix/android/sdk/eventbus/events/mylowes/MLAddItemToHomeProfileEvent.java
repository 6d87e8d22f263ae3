package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.Product;

/**
 * Carries the Product to add to a home profile; the result is Void, so no payload comes back.
 */
public class MLAddItemToHomeProfileEvent extends ServiceEvent<Void> {

    public Product product;

    public MLAddItemToHomeProfileEvent(EventId eventId, Product product) {
        super(eventId);

        this.product = product;
    }
}
