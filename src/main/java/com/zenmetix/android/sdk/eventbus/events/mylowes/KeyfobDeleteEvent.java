package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;

/**
 * Raw ServiceEvent with no type argument, so any result it carries is untyped. Carries the keyfob
 * id to delete.
 */
public class KeyfobDeleteEvent extends ServiceEvent {

    public String keyfobId;

    public KeyfobDeleteEvent(EventId eventId, String keyfobId) {
        super(eventId);
        this.keyfobId = keyfobId;
    }
}
