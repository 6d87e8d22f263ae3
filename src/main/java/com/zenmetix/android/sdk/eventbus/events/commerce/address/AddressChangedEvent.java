package com.zenmetix.android.sdk.eventbus.events.commerce.address;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.HttpEvent;
import com.zenmetix.android.sdk.model.commerce.address.AddressError;
import com.zenmetix.android.sdk.model.commerce.address.UserAddress;

/**
 * Shared base for add and update results, so a subscriber can take either as one type with a
 * UserAddress result or an AddressError.
 */
public abstract class AddressChangedEvent extends HttpEvent<UserAddress, AddressError> {
    public AddressChangedEvent(EventId eventId) {
        super(eventId);
    }
}
