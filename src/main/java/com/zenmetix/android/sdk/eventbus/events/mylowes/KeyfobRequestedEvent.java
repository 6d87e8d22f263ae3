package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.mylowes.KeyFob;

/**
 * Takes no request fields; the requested KeyFob comes back as the event's typed result.
 */
public class KeyfobRequestedEvent extends ServiceEvent<KeyFob> {

    public KeyfobRequestedEvent(EventId eventId) {
        super(eventId);
    }
}
