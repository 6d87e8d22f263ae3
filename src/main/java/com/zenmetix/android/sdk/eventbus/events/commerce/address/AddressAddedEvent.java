package com.zenmetix.android.sdk.eventbus.events.commerce.address;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;

/**
 * Marks an address as added; subscribers to AddressChangedEvent also match this type.
 */
public class AddressAddedEvent extends AddressChangedEvent {
    public AddressAddedEvent(EventId eventId) {
        super(eventId);
    }
}
