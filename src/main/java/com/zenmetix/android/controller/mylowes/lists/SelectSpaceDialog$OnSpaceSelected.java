package com.zenmetix.android.controller.mylowes.lists;

import com.zenmetix.android.controller.base.RootDialogFragment$ResultHandler;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceItem;

/**
 * Gets the item and the space chosen for it.
 */
public interface SelectSpaceDialog$OnSpaceSelected extends RootDialogFragment$ResultHandler {
    void onSpaceSelected(SpaceItem spaceItem, Space space);
}
