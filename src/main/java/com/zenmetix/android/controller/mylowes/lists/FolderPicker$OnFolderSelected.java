package com.zenmetix.android.controller.mylowes.lists;

import com.zenmetix.android.controller.base.RootDialogFragment$ResultHandler;

public interface FolderPicker$OnFolderSelected extends RootDialogFragment$ResultHandler {
    /**
     * folderIndex is the position in the folder list that was given to FolderPicker, not a folder
     * id.
     */
    public void onFolderSelected(int folderIndex);
}
