package com.zenmetix.android.controller.mylowes.lists;

import android.os.Bundle;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.ListDialog.Configuration;
import com.zenmetix.android.controller.base.ListDialog.Section;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceItem;
import com.zenmetix.android.sdk.util.ContextManager;

import java.util.ArrayList;
import com.zenmetix.android.controller.base.RootDialogFragment.ResultHandler;
import com.zenmetix.android.controller.base.RootDialogFragment;

/**
 * Lets the user pick the space that an unassigned item is assigned to.
 */
public class SelectSpaceDialog extends ListDialog {

    private static final String SPACE_ITEM_ARG = "spaceItemArg";

    private static final String SPACES_ARG = "spacesArg";

    public static SelectSpaceDialog newInstance(SpaceItem spaceItem, ArrayList<Space> spaces) {
        ListDialog.Configuration config = new ListDialog.Configuration(ContextManager.getContext().getString(R.string.select_space));
        ListDialog.Section section = config.addNewSection();
        int index = 0;
        for (Space space : spaces) {
            // Each row's value is its position in spaces, so the selection can be mapped back to a
            // Space.
            section.addItem(space.getName(), String.valueOf(index++));
        }
        SelectSpaceDialog dialog = (SelectSpaceDialog) new SelectSpaceDialog().setArguments(config);
        Bundle args = dialog.getArguments();
        args.putParcelable(SPACE_ITEM_ARG, spaceItem);
        // The spaces list goes in the arguments in the same order as the rows, which onAccept's
        // index lookup depends on.
        args.putParcelableArrayList(SPACES_ARG, spaces);
        return dialog;
    }

    /**
     * Parses the chosen row's position and picks the Space at that position from the stored list.
     */
    @Override
    public void onAccept(ListDialog.Configuration config) {
        ((SelectSpaceDialog.OnSpaceSelected) getResultHandler()).onSpaceSelected(getArguments().getParcelable(SPACE_ITEM_ARG),
                getArguments().<Space>getParcelableArrayList(SPACES_ARG).get(Integer.parseInt(config.getSelection())));
    }

    /**
     * Gets the item and the space chosen for it.
     */
    public interface OnSpaceSelected extends RootDialogFragment.ResultHandler {
        void onSpaceSelected(SpaceItem spaceItem, Space space);
    }
}
