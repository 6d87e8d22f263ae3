package com.zenmetix.android.controller.mylowes.lists;

import com.zenmetix.android.controller.base.RootDialogFragment$ResultHandler;
import com.zenmetix.android.sdk.model.mylowes.SpaceKind;

public interface AddSpaceDialog$OnSpaceSelected extends RootDialogFragment$ResultHandler {
    /**
     * Called with the space kind chosen in AddSpaceDialog.
     */
    public void onSpaceSelected(SpaceKind spaceKind);
}
