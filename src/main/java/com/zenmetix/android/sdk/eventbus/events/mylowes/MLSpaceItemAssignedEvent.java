package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.HomeProfile;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceItem;

/**
 * Names the profile, the item and the target space for the assignment; the result is Void, and all
 * three stay readable by subscribers.
 */
public class MLSpaceItemAssignedEvent extends ServiceEvent<Void> {

    public final HomeProfile homeProfile;
    public final SpaceItem spaceItem;
    public final Space space;

    public MLSpaceItemAssignedEvent(Object caller, HomeProfile homeProfile, SpaceItem spaceItem, Space space) {
        super(caller);
        this.homeProfile = homeProfile;
        this.spaceItem = spaceItem;
        this.space = space;
    }
}
