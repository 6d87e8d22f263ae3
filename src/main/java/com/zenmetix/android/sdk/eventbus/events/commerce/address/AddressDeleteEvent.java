package com.zenmetix.android.sdk.eventbus.events.commerce.address;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;

/**
 * Result of an address delete; the Void payload means only success or failure matters.
 */
public class AddressDeleteEvent extends ServiceEvent<Void> {
    public AddressDeleteEvent(Object eventId) {
        super(eventId);
    }
}
