package com.zenmetix.android.sdk.eventbus.events.weeklyad;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAd;

import java.util.ArrayList;

/**
 * Service event whose payload is the list of weekly ads.
 */
public class WeeklyAdsEvent extends ServiceEvent<ArrayList<WeeklyAd>> {

    public WeeklyAdsEvent(final Event.EventId eventId) {
        super(eventId);
    }

}
