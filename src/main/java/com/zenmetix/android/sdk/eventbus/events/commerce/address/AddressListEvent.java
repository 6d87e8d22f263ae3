package com.zenmetix.android.sdk.eventbus.events.commerce.address;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.commerce.address.UserAddress;

import java.util.List;

/**
 * Carries the user's saved addresses; the caller's tag is passed up unchanged.
 */
public class AddressListEvent extends ServiceEvent<List<UserAddress>> {
    public AddressListEvent(Object eventId) {
        super(eventId);
    }
}
