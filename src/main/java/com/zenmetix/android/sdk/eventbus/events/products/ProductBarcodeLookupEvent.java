package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.Product;

/**
 * Only ties the event id to a Product result; the barcode itself is not stored.
 */
public class ProductBarcodeLookupEvent extends ServiceEvent<Product> {


    public ProductBarcodeLookupEvent(EventId eventId) {
        super(eventId);
    }
}
