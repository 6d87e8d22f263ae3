package com.zenmetix.android.sdk.eventbus.events.weeklyad;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPage;

import java.util.ArrayList;

/**
 * Service event whose payload is the list of weekly ad pages.
 */
public class WeeklyAdsPagesEvent extends ServiceEvent<ArrayList<WeeklyAdPage>> {

    public WeeklyAdsPagesEvent(final Event.EventId eventId) {
        super(eventId);
    }

}
