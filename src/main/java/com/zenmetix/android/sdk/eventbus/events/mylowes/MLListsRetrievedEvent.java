package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Folder;

import java.util.ArrayList;

/**
 * Takes no request fields; the retrieved folders come back as an ArrayList result.
 */
public class MLListsRetrievedEvent extends ServiceEvent<ArrayList<Folder>> {

    public MLListsRetrievedEvent(EventId eventId) {
        super(eventId);
    }
}
