package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.SpaceObject;

/**
 * Generic over SpaceObject so one event type can delete any kind of space object; the result is
 * Void.
 */
public class MLDeleteObjectFromHomeProfileEvent<T extends SpaceObject> extends ServiceEvent<Void> {

    public T spaceObject;

    public MLDeleteObjectFromHomeProfileEvent(EventId eventId, T spaceObject) {
        super(eventId);
        this.spaceObject = spaceObject;

    }
}
