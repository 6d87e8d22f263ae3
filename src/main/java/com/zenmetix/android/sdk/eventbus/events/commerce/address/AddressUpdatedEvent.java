package com.zenmetix.android.sdk.eventbus.events.commerce.address;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;

/**
 * Marks an address as updated; subscribers to AddressChangedEvent also match this type.
 */
public class AddressUpdatedEvent extends AddressChangedEvent {
    public AddressUpdatedEvent(EventId eventId) {
        super(eventId);
    }
}
