package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.SpaceItem;

/**
 * Carries the item and an update note; the result is Void, and the caller object is the source.
 */
public class MLSpaceItemUpdatedEvent extends ServiceEvent<Void> {

    public final SpaceItem spaceItem;
    public final String updateNote;

    public MLSpaceItemUpdatedEvent(Object caller, SpaceItem item, String updateNote) {
        super(caller);
        this.spaceItem = item;
        this.updateNote = updateNote;
    }
}
