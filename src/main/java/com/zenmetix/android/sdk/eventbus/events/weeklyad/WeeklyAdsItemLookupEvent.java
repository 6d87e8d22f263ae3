package com.zenmetix.android.sdk.eventbus.events.weeklyad;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAdPageItem;

import java.util.ArrayList;

/**
 * Service event whose payload is the weekly ad page items found by a lookup.
 */
public class WeeklyAdsItemLookupEvent extends ServiceEvent<ArrayList<WeeklyAdPageItem>> {

    public WeeklyAdsItemLookupEvent(Event.EventId eventId) {
        super(eventId);
    }

}
