package com.zenmetix.android.controller.mylowes.lists;

import com.zenmetix.android.controller.base.RootFragment$ResultHandler;
import com.zenmetix.android.sdk.model.SpaceItem;

/**
 * Told after each item is assigned so the caller can move it into that space.
 */
public interface MLUnassignedItemsFrag$OnAssigned extends RootFragment$ResultHandler {
    /**
     * spaceId is the id of the space the item was assigned to.
     */
    void onAssigned(SpaceItem item, String spaceId);
}
