package com.zenmetix.android.controller.mylowes.lists;

import com.zenmetix.android.controller.base.RootFragment$ResultHandler;

public interface MLNoteFrag$OnNewNote extends RootFragment$ResultHandler {
    /**
     * itemIndex is passed back exactly as it was given to MLNoteFrag.newInstance.
     */
    public void onNewNote(int itemIndex, String note);
}
