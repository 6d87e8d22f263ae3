package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Folder;

/**
 * Carries the Folder to delete; the result type is Void, so only the event arriving signals
 * completion.
 */
public class ListDeletedEvent extends ServiceEvent<Void> {
    public Folder folder;

    public ListDeletedEvent(EventId eventId, Folder folder) {
        super(eventId);

        this.folder = folder;
    }
}
