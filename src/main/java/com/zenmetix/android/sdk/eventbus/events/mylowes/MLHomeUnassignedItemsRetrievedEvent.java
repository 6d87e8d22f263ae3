package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.SpaceItem;

import java.util.ArrayList;

/**
 * Keeps the home id so subscribers can tell which home the returned unassigned SpaceItem list
 * belongs to.
 */
public class MLHomeUnassignedItemsRetrievedEvent extends ServiceEvent<ArrayList<SpaceItem>> {

    public final String homeId;

    public MLHomeUnassignedItemsRetrievedEvent(Object caller, String homeId) {
        super(caller);
        this.homeId = homeId;
    }
}
