package com.zenmetix.android.sdk.eventbus.events.weeklyad;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdBrand;

import java.util.ArrayList;

/**
 * Service event whose payload is the list of weekly ad brands.
 */
public class WeeklyAdsBrandsEvent extends ServiceEvent<ArrayList<WeeklyAdBrand>> {

    public WeeklyAdsBrandsEvent(final Event.EventId eventId) {
        super(eventId);
    }

}
