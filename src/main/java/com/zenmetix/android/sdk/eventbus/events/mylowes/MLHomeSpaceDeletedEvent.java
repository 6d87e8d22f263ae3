package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Space;

/**
 * Carries the Space to delete; the result is Void, and the field is public and not final.
 */
public class MLHomeSpaceDeletedEvent extends ServiceEvent<Void> {

    public Space space;

    public MLHomeSpaceDeletedEvent(EventId eventId, Space space) {
        super(eventId);
        this.space = space;

    }
}
