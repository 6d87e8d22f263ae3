package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.ProductFeedbackItems;

/**
 * Result type is ProductFeedbackItems; the event adds no fields beyond the base event.
 */
public class ProductQAFetchEvent extends ServiceEvent<ProductFeedbackItems> {

    public ProductQAFetchEvent(EventId eventId) {
        super(eventId);
    }
}
