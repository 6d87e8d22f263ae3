package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.ProductListResult;

/**
 * Search results come back as ProductListResult through the base event's data.
 */
public class ProductSearchLookupEvent extends ServiceEvent<ProductListResult> {

    public ProductSearchLookupEvent(EventId eventId) {
        super(eventId);
    }
}
