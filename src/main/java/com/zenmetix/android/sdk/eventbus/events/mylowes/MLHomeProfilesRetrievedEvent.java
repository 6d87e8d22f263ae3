package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.HomeProfile;

import java.util.ArrayList;

/**
 * Takes only the caller; the retrieved profiles come back as an ArrayList result.
 */
public class MLHomeProfilesRetrievedEvent extends ServiceEvent<ArrayList<HomeProfile>> {

    public MLHomeProfilesRetrievedEvent(Object caller) {
        super(caller);
    }
}
