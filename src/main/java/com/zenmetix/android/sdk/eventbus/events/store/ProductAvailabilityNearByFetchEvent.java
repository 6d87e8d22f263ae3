package com.zenmetix.android.sdk.eventbus.events.store;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Store;

import java.util.List;

/**
 * Nearby availability results arrive as a List of Store through the base event's data.
 */
public class ProductAvailabilityNearByFetchEvent extends ServiceEvent<List<Store>> {

    public ProductAvailabilityNearByFetchEvent(EventId eventId) {
        super(eventId);
    }
}
