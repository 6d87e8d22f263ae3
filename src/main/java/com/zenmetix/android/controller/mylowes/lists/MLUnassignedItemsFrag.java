package com.zenmetix.android.controller.mylowes.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.base.ListDialog.Configuration;
import com.zenmetix.android.controller.base.SortDialog;
import com.zenmetix.android.controller.base.SortDialog.OnSort;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity.InfoLevel;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLSpaceItemAssignedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLSpaceItemUpdatedEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.HomeProfile;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceItem;
import com.zenmetix.android.sdk.network.manager.MLHomeManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionBarManager.MiddleView;
import com.zenmetix.android.util.SortHelper;
import com.zenmetix.android.util.SortHelper.SortBy;
import com.zenmetix.android.view.StyledButton;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import com.zenmetix.android.controller.base.RootFragment.ResultHandler;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.RootFragment;

/**
 * Fragment to show all unassigned items for a Home Profile. Allows
 * multi-select of items to delete from a Home Profile.
 */
public class MLUnassignedItemsFrag extends BaseFragment implements SortDialog.OnSort, MLNoteFrag.OnNewNote,
        SelectSpaceDialog.OnSpaceSelected {

    private static final String TAG = MLUnassignedItemsFrag.class.getSimpleName();
    private static final String PROFILE_ARG = "homeProfileArg";
    private static final String SPACES_ARG = "spacesArg";
    private static final String ITEMS_ARG = "itemsArg";
    private ArrayList<Space> spaces;

    ArrayList<SpaceItem> mSpaceItems;
    TextView mNoItems;
    ListView listView;
    HomeProfile homeProfile;
    private MLUnassignedItemsFrag.UnassignedAdapter adapter;
    LinearLayout selectionLayout;
    ImageView selectedCheck;
    View checkDivider;
    StyledButton spaceItemsSelectedBtn;
    StyledButton selectAllSpaceItemsBtn;
    StyledButton removeSpaceItemsBtn;
    boolean allSelected = false;
    Button mSortButton;
    @StateUtils.InstanceState
    ListDialog.Configuration sortConfig;
    @StateUtils.InstanceState
    SortHelper.SortBy currentSortBy = SortHelper.SortBy.DATE_ADDED;

    /**
     * Builds the fragment with its profile, spaces and unassigned items in the arguments bundle,
     * so they are restored when the system recreates it.
     */
    public static MLUnassignedItemsFrag newInstance(HomeProfile profile, ArrayList<Space> spaces,
                                                    ArrayList<SpaceItem> spaceItems) {
        MLUnassignedItemsFrag frag = new MLUnassignedItemsFrag();
        Bundle args = frag.getArgumentsBundle();
        args.putParcelable(PROFILE_ARG, profile);
        args.putParcelableArrayList(SPACES_ARG, spaces);
        args.putParcelableArrayList(ITEMS_ARG, spaceItems);
        return frag;
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.HOME_PROFILE;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.mylowesHomeProfileUnassigned;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        // The item list from the arguments is the one the adapter shows and that assign and delete
        // results change, so both stay in step.
        mSpaceItems = getArguments().getParcelableArrayList(ITEMS_ARG);
        spaces = getArguments().getParcelableArrayList(SPACES_ARG);
        homeProfile = getArguments().getParcelable(PROFILE_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.v(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_unassigned_items, container, false);
        ButterKnife.inject(this, view);
        // The sort header takes list position 0, ahead of the items in the adapter.
        listView.addHeaderView(getFilterHeader(inflater));
        // The adapter must be made after injection: its edit-mode hooks reach the injected
        // selection views and mSortButton, which the header has just set.
        adapter = new MLUnassignedItemsFrag.UnassignedAdapter(this, this, mSpaceItems);
        adapter.setVisibilityAssignToSpaceBtn(true);
        adapter.setSpaces(spaces);
        listView.setAdapter(adapter);
        updateActionBarForMe();
        // Runs after setAdapter so an empty list shows the no-items text and not an empty list.
        showView();
        return view;
    }

    @Override
    public void onSpaceSelected(SpaceItem spaceItem, Space space) {
        // Tagging the call with eventId lets onItemMoved drop replies meant for other screens.
        MLHomeManager.getInstance().assignItemToSpace(eventId, homeProfile,
                spaceItem, space);
    }

    @Subscribe
    public void onItemMoved(final MLSpaceItemAssignedEvent event) {
        // Other screens post the same event type on the bus; replies for another eventId are
        // ignored.
        if(event.doesNotMatch(eventId)) return; // Ensure this is for us
        if (event.isError()) {
            Log.d(TAG, "Failed to assign item " + event.getErrorData().toString());
            showServiceDialog(new Runnable() {
                @Override
                public void run() {
                    // Retries with the item, space and profile carried by the event, not the
                    // current fields, so the same assignment is sent again.
                    MLHomeManager.getInstance().assignItemToSpace(eventId, event.homeProfile,
                            event.spaceItem, event.space);
                }
            });
        } else {
            Log.d(TAG, "onItemMoved");
            Log.d(TAG, "list size: " + String.valueOf(mSpaceItems.size()));
            // An assigned item is no longer unassigned, so it leaves this list before the result
            // handler is told.
            mSpaceItems.remove(event.spaceItem);
            Log.d(TAG, "list size after remove: " + String.valueOf(mSpaceItems.size()));
            ((MLUnassignedItemsFrag.OnAssigned) getResultHandler()).onAssigned(event.spaceItem, event.space.getSpaceId());
            // With no items left the screen has nothing to show, so it closes itself and skips
            // refreshing the adapter.
            if (mSpaceItems.isEmpty()) {
                getActivity().onBackPressed();
            } else {
                Log.v(TAG, "notify data set changed adapter");
                adapter.notifyDataSetChanged();
            }
            // show alert
            showInfoMessage(getString(R.string.alert_text_done), getString(R.string.item_added,
                    event.space.getName()), BaseActivity.InfoLevel.Success);
        }
    }

    /**
     * Switches between the list and the no-items text. A null item list counts as empty.
     */
    final void showView() {
        if (mSpaceItems == null || mSpaceItems.isEmpty()) {
            mNoItems.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            mSortButton.setVisibility(View.GONE);
            mNoItems.setText(R.string.no_items);
        } else {
            listView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            mNoItems.setVisibility(View.GONE);
            setSortVisibility(mSpaceItems);
        }
        // The edit menu item depends on the item count, so the action bar is rebuilt, but not
        // during edit mode, when the action bar is hidden.
        if(!adapter.editMode)
            updateActionBarForMe(); // refresh the edit menu item
    }

    final void setSortVisibility(List<SpaceItem> spaceItems) {
        // Sorting one item does nothing, so the button shows only for two or more items.
        if (spaceItems != null && !spaceItems.isEmpty() && spaceItems.size() > 1) {
            mSortButton.setVisibility(View.VISIBLE);
        } else {
            mSortButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewNote(int index, String note) {
        // The index must be a valid position in mSpaceItems.
        MLHomeManager.getInstance().addNoteToSpaceItem(eventId, mSpaceItems.get(index), note);
    }

    @Subscribe
    public void onNoteAdded(final MLSpaceItemUpdatedEvent event) {
        if(event.doesNotMatch(eventId)) return; // Ensure this is for us
        if (event.isError()) {
            Log.d(TAG, "failed to add note " + event.getErrorData().toString());
            showServiceDialog(new Runnable() {
                @Override
                public void run() {
                    MLHomeManager.getInstance().addNoteToSpaceItem(eventId, event.spaceItem,
                            event.updateNote);
                }
            });
        } else {
            // The note is stored on the item only once the service confirms it, then the row is
            // redrawn.
            event.spaceItem.setNote(event.updateNote);
            adapter.notifyDataSetChanged();
        }
    }

    // product details
    @Subscribe
    public void onProductLoaded(ProductRecordIDLookupEvent event) {
        Log.v(TAG, "onProductLoaded()");
        handleProductRecordIDEvent(event);
    }

    @Override
    public void updateActionBarForMe() {
        ActionBarManager barManager = ((LowesApplication) getActivity().getApplication()).actionBarManager;
        barManager.clear();
        barManager.setCurrentListeningFragment(this);
        barManager.setTitle(getString(R.string.unassigned_items));
        barManager.setMiddleView(ActionBarManager.MiddleView.TITLE);
        // The edit sub-menu is offered only when there is at least one item to select.
        if (mSpaceItems.size() > 0) {
            barManager.setMenuItemEditSubMenuVisible(true); }
        barManager.refresh();
    }

    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.ab_edit_submenu) {
            adapter.enterEditMode();
            handled = true;
        }
        if (!handled) {
            handled = super.onActionBarItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        // Back leaves edit mode first. Returning false lets normal back navigation go ahead.
        if (adapter.editMode) {
            adapter.cancelEditMode();
            handled = true;
        }
        return handled;
    }

    public void clickedRemove(View view) {
        if (adapter.getSelectedItems().isEmpty()) {
            showInfoMessage(getResources().getString(R.string.error_text_nothing_selected),
                    getResources().getString(R.string.nothing_to_be_removed),
                    BaseActivity.InfoLevel.Warning);
        } else {
            adapter.handleRemove();
        }
    }

    public void clickedSelectAll(View view) {
        // When every item is selected this button reads "deselect all" and leaves edit mode;
        // otherwise it selects all.
        if(allSelected) {
            adapter.cancelEditMode();
        }
        else {
            adapter.selectAll();
        }
    }

    /*
     * filter view
     */
    View getFilterHeader(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.header_sort_space_item, null);
        mSortButton = ButterKnife.findById(view, R.id.Btn_header_filter_sort_space_item);
        mSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort configuration is built once, with the current order marked, then kept
                // as instance state so the choice survives recreation.
                if (sortConfig == null) {
                    sortConfig = new ListDialog.Configuration(getString(R.string.sort_items));
                    sortConfig.addNewSection().
                            addItem(getString(R.string.item_added_by_date), SortHelper.SortBy.DATE_ADDED.toString(), currentSortBy == SortHelper.SortBy.DATE_ADDED).
                            addItem(getString(R.string.name_a_z), SortHelper.SortBy.A_Z.toString(), currentSortBy == SortHelper.SortBy.A_Z).
                            addItem(getString(R.string.name_z_a), SortHelper.SortBy.Z_A.toString(), currentSortBy == SortHelper.SortBy.Z_A);
                }
                showDialogFragment(SortDialog.newInstance(sortConfig));
            }
        });
        return view;
    }

    @Override
    public void onSort(ListDialog.Configuration config) {
        // The selection string is the SortBy constant's name from toString(), so valueOf maps it
        // back.
        currentSortBy = SortHelper.SortBy.valueOf(config.getSelection());
        SortHelper.getInstance().sortSpaceObjects(mSpaceItems, currentSortBy);
        showView();
    }

    /**
     * Told after each item is assigned so the caller can move it into that space.
     */
    public interface OnAssigned extends RootFragment.ResultHandler {
        /**
         * spaceId is the id of the space the item was assigned to.
         */
        void onAssigned(SpaceItem item, String spaceId);
    }

    static class UnassignedAdapter extends SpaceObjectAdapter {
        final MLUnassignedItemsFrag frag;

        public UnassignedAdapter(MLUnassignedItemsFrag frag, BaseFragment baseFragment, ArrayList<SpaceItem> spaceItems) {
            super(baseFragment, spaceItems);
            this.frag = frag;
        }

        @Override
        protected void enterEditMode() {
            super.enterEditMode();
            // Edit mode hides sorting and starts with nothing selected.
            this.frag.mSortButton.setVisibility(View.GONE);
            this.frag.selectedCheck.setVisibility(View.GONE);
            this.frag.checkDivider.setVisibility(View.GONE);
            this.frag.spaceItemsSelectedBtn.setText(R.string.nothing_selected);
            this.frag.selectAllSpaceItemsBtn.setText(R.string.select_all);
            this.frag.allSelected = false;
            this.frag.selectionLayout.setVisibility(View.VISIBLE);
            this.frag.removeSpaceItemsBtn.setVisibility(View.VISIBLE);
            // The tab bar and action bar are hidden while the selection bar is shown; cancelEditMode
            // shows them again.
            this.frag.getBaseActivity().hideTabBar();
            this.frag.getBaseActivity().hideActionBar();
        }

        @Override
        protected void cancelEditMode() {
            super.cancelEditMode();
            this.frag.selectionLayout.setVisibility(View.GONE);
            this.frag.removeSpaceItemsBtn.setVisibility(View.GONE);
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
            this.frag.spaceItemsSelectedBtn.setText(StringFormatUtil.getChoiceString(R.string.selected_items_choice, selected));
            // The check and divider are shown here, but hidden only when edit mode starts.
            if (selected > 0) {
                this.frag.selectedCheck.setVisibility(View.VISIBLE);
                this.frag.checkDivider.setVisibility(View.VISIBLE);
            }
            // sorting is not offered while in edit mode
            if (!this.editMode && selected > 1) {
                this.frag.mSortButton.setVisibility(View.VISIBLE);
            } else {
                this.frag.mSortButton.setVisibility(View.GONE);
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
                this.frag.showInfoMessage(this.frag.getResources().getString(R.string.error_text_nothing_selected), this.frag.getResources().getString(R.string.some_failed), BaseActivity.InfoLevel.Error);
            } else if (count > 0) {
                this.frag.showInfoMessage(this.frag.getString(R.string.alert_text_done), StringFormatUtil.getChoiceString(R.string.items_removed_choice, count, this.frag.getString(R.string.item)), BaseActivity.InfoLevel.Success);
                // Refreshes the list, which may switch to the no-items view.
                this.frag.showView();
            }
        }
    }
}
