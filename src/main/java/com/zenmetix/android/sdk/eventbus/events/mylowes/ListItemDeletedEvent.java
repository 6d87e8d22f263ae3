package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.FolderItem;

/**
 * Carries the FolderItem to delete; the result is Void, so subscribers read the item back from
 * this field.
 */
public class ListItemDeletedEvent extends ServiceEvent<Void> {

    public FolderItem folderItem;

    public ListItemDeletedEvent(EventId eventId, FolderItem folderItem) {
        super(eventId);

        this.folderItem = folderItem;
    }
}
