package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Space;

import java.util.ArrayList;

/**
 * Keeps the home id so subscribers can match the returned Space list to its home.
 */
public class MLHomeSpacesRetrievedEvent extends ServiceEvent<ArrayList<Space>> {

    public final String homeId;

    public MLHomeSpacesRetrievedEvent(Object caller, String homeId) {
        super(caller);
        this.homeId = homeId;
    }
}
