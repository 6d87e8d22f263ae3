package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.FolderItem;

import java.util.ArrayList;

/**
 * Keeps the list id so subscribers can match the returned FolderItem list to the list requested.
 */
public class MLListItemsRetrievedEvent extends ServiceEvent<ArrayList<FolderItem>> {

    public String listId;

    public MLListItemsRetrievedEvent(EventId eventId, String listId) {
        super(eventId);
        this.listId = listId;
    }
}
