package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceItem;

import java.util.ArrayList;

/**
 * Keeps the Space so subscribers can match the returned SpaceItem list to its space; uses an
 * EventId, not a caller.
 */
public class MLHomeSpaceItemsRetrievedEvent extends ServiceEvent<ArrayList<SpaceItem>> {

    public Space space;

    public MLHomeSpaceItemsRetrievedEvent(EventId eventId, Space space) {
        super(eventId);
        this.space = space;
    }
}
