package com.zenmetix.android.controller.mylowes.lists;

import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.ListDialog.Configuration;
import com.zenmetix.android.controller.base.ListDialog.Section;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.util.Log;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import com.zenmetix.android.controller.base.RootDialogFragment.ResultHandler;
import com.zenmetix.android.controller.base.RootDialogFragment;

public class FolderPicker extends ListDialog {

    private static final String TAG = FolderPicker.class.getSimpleName();

    public FolderPicker(ArrayList<Folder> folders, String excludedFolderId) {

        ListDialog.Configuration config = new ListDialog.Configuration("Move Item");
        ListDialog.Section list = config.addNewSection();
        int i = 0;
        for(Folder f : folders) {
            if (!f.getId().equals(excludedFolderId)) {
                // The key is the folder's position in the full list, and i still advances for the
                // skipped folder. So with folders A, B, C and B excluded, the keys are "0" and
                // "2", which keeps indexes valid against the caller's list.
                list.addItem(f.getName(), String.valueOf(i));
            }
            i++;
        }

        setArguments(config);

    }

    @Override
    public void onAccept(ListDialog.Configuration editedConfig) {
        String folderIndex = editedConfig.getSelection();
        Log.v(TAG, "onAccept " + folderIndex);
        // A blank selection makes no callback. Otherwise the handler must implement
        // FolderPicker.OnFolderSelected.
        if (StringUtils.isNotBlank(folderIndex)) ((FolderPicker.OnFolderSelected) getResultHandler()).onFolderSelected(Integer.valueOf(folderIndex));
    }

    public interface OnFolderSelected extends RootDialogFragment.ResultHandler {
        /**
         * folderIndex is the position in the folder list that was given to FolderPicker, not a folder
         * id.
         */
        public void onFolderSelected(int folderIndex);
    }
}
