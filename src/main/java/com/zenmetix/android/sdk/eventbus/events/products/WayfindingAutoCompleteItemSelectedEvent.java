package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.ProductListResult;

/**
 * Shares ProductListResult with the other wayfinding events; only the class type tells them apart.
 */
public class WayfindingAutoCompleteItemSelectedEvent extends ServiceEvent<ProductListResult> {

    public WayfindingAutoCompleteItemSelectedEvent(EventId eventId) {
        super(eventId);
    }
}
