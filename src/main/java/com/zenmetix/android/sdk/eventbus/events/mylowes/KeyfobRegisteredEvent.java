package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.mylowes.KeyFob;

/**
 * Takes no request fields; the KeyFob produced by registration comes back as the event's typed
 * result.
 */
public class KeyfobRegisteredEvent extends ServiceEvent<KeyFob> {

    public KeyfobRegisteredEvent(EventId eventId) {
        super(eventId);
    }
}
