package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.SpaceFile;

/**
 * Carries the file and an update note; the result is Void, and the caller object is the source.
 */
public class MLSpaceFileUpdatedEvent extends ServiceEvent<Void> {

    public final SpaceFile spaceFile;
    public final String updateNote;

    public MLSpaceFileUpdatedEvent(Object caller, SpaceFile spaceFile, String updateNote) {
        super(caller);
        this.spaceFile = spaceFile;
        this.updateNote = updateNote;
    }
}
