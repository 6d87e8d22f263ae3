package com.zenmetix.android.sdk.eventbus.events.store;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.model.Store;

/**
 * Plain Event, not ServiceEvent, so the store travels in a public field.
 */
public class CurrentStoreLoadedEvent extends Event {

    public Store store;

    public CurrentStoreLoadedEvent(EventId eventId, Store store) {
        super(eventId);
        this.store = store;
    }
    /**
     * Shortcut that leaves the event id null for posts not tied to a request.
     */
    public CurrentStoreLoadedEvent(Store store) {
        this(null, store);
    }
}
