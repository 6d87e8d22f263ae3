package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceFile;

import java.util.ArrayList;

/**
 * Keeps the Space so subscribers can match the returned SpaceFile list to the space it came from.
 */
public class MLHomeSpaceFilesRetrievedEvent extends ServiceEvent<ArrayList<SpaceFile>> {

    public final Space space;

    public MLHomeSpaceFilesRetrievedEvent(Object caller, Space space) {
        super(caller);
        this.space = space;
    }
}
