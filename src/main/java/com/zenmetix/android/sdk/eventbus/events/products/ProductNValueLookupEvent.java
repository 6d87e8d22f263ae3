package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.ProductListResult;

/**
 * Result type is ProductListResult, the same paged list shape search lookups use.
 */
public class ProductNValueLookupEvent extends ServiceEvent<ProductListResult> {

    public ProductNValueLookupEvent(EventId eventId) {
        super(eventId);
    }
}
