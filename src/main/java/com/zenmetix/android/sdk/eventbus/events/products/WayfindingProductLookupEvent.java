package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.ProductListResult;

/**
 * Wayfinding lookup carrying ProductListResult; adds nothing to the base event.
 */
public class WayfindingProductLookupEvent extends ServiceEvent<ProductListResult> {
    public WayfindingProductLookupEvent(EventId eventId) {
        super(eventId);
    }
}
