package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.FolderItem;

/**
 * Carries the list item and note for an add-note request; the result type is Void, so subscribers
 * get no payload.
 */
public class AddNoteToListItemEvent extends ServiceEvent<Void> {
    public final FolderItem folderItem;
    public final String note;


    public AddNoteToListItemEvent(EventId eventId, FolderItem folderItem, String note) {
        super(eventId);

        this.folderItem = folderItem;
        this.note = note;
    }
}
