package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Folder;

/**
 * The name is the only input; the Folder built for it comes back as the typed result.
 */
public class ListCreatedEvent extends ServiceEvent<Folder> {

    public String listName;

    public ListCreatedEvent(EventId eventId, String listName) {
        super(eventId);
        this.listName = listName;
    }
}
