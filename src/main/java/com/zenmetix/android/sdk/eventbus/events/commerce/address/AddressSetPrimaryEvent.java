package com.zenmetix.android.sdk.eventbus.events.commerce.address;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;

/**
 * Result of setting the primary address; the Void payload carries no data.
 */
public class AddressSetPrimaryEvent extends ServiceEvent<Void> {
    public AddressSetPrimaryEvent(Object eventId) {
        super(eventId);
    }
}
