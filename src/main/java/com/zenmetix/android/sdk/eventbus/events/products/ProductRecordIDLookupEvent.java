package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.Product;

/**
 * Product lookup where recordId starts null and is assigned after construction.
 */
public class ProductRecordIDLookupEvent extends ServiceEvent<Product> {

    /**
     * Public and mutable; stays null unless the caller sets it.
     */
    public String recordId;

    public ProductRecordIDLookupEvent(EventId eventId) {
        super(eventId);
    }
}
