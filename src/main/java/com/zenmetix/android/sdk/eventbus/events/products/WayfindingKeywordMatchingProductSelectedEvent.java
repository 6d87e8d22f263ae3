package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.ProductListResult;

/**
 * Same ProductListResult payload as the other wayfinding events, so subscribers distinguish it by
 * class.
 */
public class WayfindingKeywordMatchingProductSelectedEvent extends ServiceEvent<ProductListResult> {

    public WayfindingKeywordMatchingProductSelectedEvent(EventId eventId) {
        super(eventId);
    }
}
