package com.zenmetix.android.controller.mylowes.lists;

import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.ListDialog.Configuration;
import com.zenmetix.android.controller.base.ListDialog.Section;
import com.zenmetix.android.sdk.model.mylowes.SpaceKind;
import com.zenmetix.android.controller.base.RootDialogFragment.ResultHandler;
import com.zenmetix.android.controller.base.RootDialogFragment;

/**
 * Single-section list dialog that offers one item for each SpaceKind.
 */
public class AddSpaceDialog extends ListDialog {
    
    public static AddSpaceDialog newInstance() {
        
        ListDialog.Configuration config = new ListDialog.Configuration("Add New Space");
        ListDialog.Section buttons = config.addNewSection();
        // Each item shows s.name and uses s.toString() as its key. onAccept passes the selected
        // key to SpaceKind.valueOf, so toString must return the constant's name.
        for(SpaceKind s : SpaceKind.values()) buttons.addItem(s.name, s.toString());
        
        return (AddSpaceDialog) new AddSpaceDialog().setArguments(config);
    }

    public void onAccept(ListDialog.Configuration editedOrIgnoredConfig) {
        ((AddSpaceDialog.OnSpaceSelected) getResultHandler()).onSpaceSelected(SpaceKind.valueOf(editedOrIgnoredConfig.getSelection()));
    }
    
    public interface OnSpaceSelected extends RootDialogFragment.ResultHandler {
        /**
         * Called with the space kind chosen in AddSpaceDialog.
         */
        public void onSpaceSelected(SpaceKind spaceKind);
    }
}
