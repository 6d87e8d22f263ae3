package com.zenmetix.android.sdk.eventbus.events.weeklyad;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdCategory;

import java.util.ArrayList;

/**
 * Service event whose payload is the list of weekly ad categories.
 */
public class WeeklyAdsCategoriesEvent extends ServiceEvent<ArrayList<WeeklyAdCategory>> {

    public WeeklyAdsCategoriesEvent(final Event.EventId eventId) {
        super(eventId);
    }

}
