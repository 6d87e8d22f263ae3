package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Border;
import com.zenmetix.android.sdk.model.Opening;
import com.zenmetix.android.sdk.model.Space;

import java.util.ArrayList;

/**
 * Carries the space and its already retrieved borders, so they travel alongside the Opening list
 * result.
 */
public class MLHomeSpaceOpeningsRetrievedEvent extends ServiceEvent<ArrayList<Opening>> {

    public final Space space;
    public final ArrayList<Border> borders;

    public MLHomeSpaceOpeningsRetrievedEvent(EventId eventId, Space space, ArrayList<Border> bordersRetrieved) {
        super(eventId);
        this.space = space;
        // Stores the caller's list reference directly, so later changes to that list show through
        // this field.
        this.borders = bordersRetrieved;
    }
}
