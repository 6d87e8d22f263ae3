package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.mylowes.SpaceKind;

/**
 * Carries only the SpaceKind for the new space; the result is Void, so the created space is not
 * returned.
 */
public class MLHomeSpaceCreatedEvent extends ServiceEvent<Void> {

    public final SpaceKind spaceKind;

    public MLHomeSpaceCreatedEvent(EventId eventId, SpaceKind spaceKind) {
        super(eventId);
        this.spaceKind = spaceKind;
    }
}
