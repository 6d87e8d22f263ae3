package com.zenmetix.android.sdk.eventbus.events.store;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Store;

import java.util.List;

/**
 * Store list results arrive as a List of Store through the base event's data.
 */
public class StoreListFetchEvent extends ServiceEvent<List<Store>> {

    public StoreListFetchEvent(EventId eventId) {
        super(eventId);
    }
}
