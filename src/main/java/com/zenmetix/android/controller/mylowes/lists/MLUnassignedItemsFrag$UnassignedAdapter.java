package com.zenmetix.android.controller.mylowes.lists;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BaseActivity$InfoLevel;
import com.zenmetix.android.sdk.model.SpaceItem;
import com.zenmetix.android.util.StringFormatUtil;

import java.util.ArrayList;

class MLUnassignedItemsFrag$UnassignedAdapter extends SpaceObjectAdapter {
    final MLUnassignedItemsFrag frag;

    public MLUnassignedItemsFrag$UnassignedAdapter(MLUnassignedItemsFrag frag, BaseFragment baseFragment, ArrayList<SpaceItem> spaceItems) {
        super(baseFragment, spaceItems);
        this.frag = frag;
    }

    @Override
    protected void enterEditMode() {
        super.enterEditMode();
        // Values 8 and 0 are View.GONE and View.VISIBLE. Edit mode hides sorting and starts with
        // nothing selected.
        this.frag.mSortButton.setVisibility(8);
        this.frag.selectedCheck.setVisibility(8);
        this.frag.checkDivider.setVisibility(8);
        this.frag.spaceItemsSelectedBtn.setText(R.string.nothing_selected);
        this.frag.selectAllSpaceItemsBtn.setText(R.string.select_all);
        this.frag.allSelected = false;
        this.frag.selectionLayout.setVisibility(0);
        this.frag.removeSpaceItemsBtn.setVisibility(0);
        // The tab bar and action bar are hidden while the selection bar is shown; cancelEditMode
        // shows them again.
        this.frag.getBaseActivity().hideTabBar();
        this.frag.getBaseActivity().hideActionBar();
    }

    @Override
    protected void cancelEditMode() {
        super.cancelEditMode();
        this.frag.selectionLayout.setVisibility(8);
        this.frag.removeSpaceItemsBtn.setVisibility(8);
        this.frag.getBaseActivity().dismissInfoMessage(this.frag);
        this.frag.getBaseActivity().showTabBar();
        this.frag.getBaseActivity().showActionBar();
        // Sort visibility is worked out again from the current item count, since items may have
        // been removed.
        this.frag.setSortVisibility(this.frag.mSpaceItems);
    }

    @Override
    protected void updateNumberOfSelectedItems() {
        super.updateNumberOfSelectedItems();
        int selected = getSelectedItems().size();
        // "All selected" needs at least one selection, so an empty list never counts as all
        // selected.
        this.frag.allSelected = selected > 0 && selected == this.frag.mSpaceItems.size();
        this.frag.selectAllSpaceItemsBtn.setText(this.frag.allSelected ? R.string.deselect_all : R.string.select_all);
        this.frag.spaceItemsSelectedBtn.setText(StringFormatUtil.getChoiceString(2131427603, selected));
        // The check and divider are shown here, but hidden only when edit mode starts.
        if (selected > 0) {
            this.frag.selectedCheck.setVisibility(0);
            this.frag.checkDivider.setVisibility(0);
        }
        // sorting is not offered while in edit mode
        if (!this.editMode && selected > 1) {
            this.frag.mSortButton.setVisibility(0);
        } else {
            this.frag.mSortButton.setVisibility(8);
        }
    }

    @Override
    protected void handleRemove() {
        // The progress indicator shows before the delete starts; onDeleteCompleted hides it.
        this.frag.showProgressIndicator();
        super.handleRemove();
    }

    @Override
    protected void onDeleteCompleted(int count, int failed) {
        this.frag.hideProgressIndicator();
        // Any failure shows the error message, even when some deletes succeeded. A count of zero
        // with no failures shows nothing.
        if (failed > 0) {
            this.frag.showInfoMessage(this.frag.getResources().getString(R.string.error_text_nothing_selected), this.frag.getResources().getString(R.string.some_failed), BaseActivity$InfoLevel.Error);
        } else if (count > 0) {
            this.frag.showInfoMessage(this.frag.getString(R.string.alert_text_done), StringFormatUtil.getChoiceString(2131427602, count, this.frag.getString(R.string.item)), BaseActivity$InfoLevel.Success);
            // Refreshes the list, which may switch to the no-items view.
            this.frag.showView();
        }
    }
}
