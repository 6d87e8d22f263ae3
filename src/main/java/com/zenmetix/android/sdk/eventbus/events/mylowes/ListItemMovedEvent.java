package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.model.FolderItem;

/**
 * Carries the item and its destination folder; the result is Void.
 */
public class ListItemMovedEvent extends ServiceEvent<Void> {

    public FolderItem folderItem;
    /**
     * Private with no getter, so subscribers can read only folderItem, not the destination.
     */
    private Folder targetFolder;

    public ListItemMovedEvent(EventId eventId, FolderItem folderItem, Folder selectedFolder) {
        super(eventId);

        this.folderItem = folderItem;
        this.targetFolder = selectedFolder;
    }
}
