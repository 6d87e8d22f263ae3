package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.Product;

/**
 * Carries the Product being saved to My Lowes; the result is Void, so completion is signalled only
 * by the event.
 */
public class ProductSavedToMyLowesEvent extends ServiceEvent<Void> {
    public final Product product;


    public ProductSavedToMyLowesEvent(EventId eventId, Product product) {
        super(eventId);

        this.product = product;
    }
}
