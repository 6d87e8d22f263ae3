package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.MetaProduct;

/**
 * Result type is MetaProduct; the requested id stays public and mutable after construction.
 */
public class MetaProductLookupEvent extends ServiceEvent<MetaProduct> {

    /**
     * Not final, so a handler can overwrite the id the event was built with.
     */
    public String metaProductId;

    public MetaProductLookupEvent(EventId eventId, String id) {
        super(eventId);
        this.metaProductId = id;
    }
}
