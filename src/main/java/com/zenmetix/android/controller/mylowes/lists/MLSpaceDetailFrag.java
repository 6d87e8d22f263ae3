package com.zenmetix.android.controller.mylowes.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.SortDialog;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.sdk.eventbus.events.FileUploadEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceFilesRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLHomeSpaceItemsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLSpaceFileUpdatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLSpaceItemUpdatedEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceFile;
import com.zenmetix.android.sdk.model.SpaceItem;
import com.zenmetix.android.sdk.model.SpaceObject;
import com.zenmetix.android.sdk.network.manager.MLHomeManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.FileUploadService;
import com.zenmetix.android.util.SortHelper;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledButton;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the items or the files of one space in a single ListView, swapping its adapter by
 * detailType; both lists load once per fragment instance and are replaced whole on each load.
 */
public class MLSpaceDetailFrag extends BaseFragment implements View.OnClickListener, SortDialog.OnSort, MLNoteFrag.OnNewNote {

    private static final String TAG = MLSpaceDetailFrag.class.getSimpleName();
    private static final String SPACE_ARG = "spaceArg";
    private static final String ZERO = "0";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; a file longer than this is refused before any upload
     * starts.
     */
    private static final long MAXPHOTOSIZE = 10 * 1024 * 1024; // 10 MB

    enum DetailType {
        ITEMS,
        FILES
    }

    /**
     * Restored after recreation, so the tab shown, and with it the adapter, sort order and edit
     * target, survives a restart.
     */
    @InstanceState
    private DetailType detailType = DetailType.ITEMS;

    /**
     * The space goes in the arguments bundle so onCreate can read it back after the fragment is
     * recreated.
     */
    public static MLSpaceDetailFrag newInstance(Space space) {
        MLSpaceDetailFrag frag = new MLSpaceDetailFrag();
        frag.getArgumentsBundle().putParcelable(SPACE_ARG, space);
        return frag;
    }

    private AnalyticsManager analyticsManager;

    MLHomeManager homeManager;
    Space mCurrentSpace;

    LinearLayout mSpaceDetailHeader;

    RelativeLayout mDimensionsContainer;
    TextView mAreaMeasurement;
    TextView mWallMeasurement;
    TextView mDimensionsRow;
    LinearLayout itemFileBtnLayout;
    Button mItemsBtn;
    Button mFilesBtn;
    Button mSortButton;

    ListView itemList;

    ImageView selectedCheck;
    View checkDivider;
    TextView mNoItems;
    LinearLayout selectionLayout;
    StyledButton spaceItemsSelectedBtn;
    StyledButton selectAllSpaceItemsBtn;
    StyledButton removeSpaceItemsBtn;

    /**
     * These lists are the same instances the adapters were built on; they are only cleared and
     * refilled, never reassigned, or the adapters would keep showing the old lists.
     */
    private ArrayList<SpaceFile> mFiles;
    private ArrayList<SpaceItem> mSpaceItems;

    private ObjectAdapter<SpaceFile> fileAdapter;
    private ObjectAdapter<SpaceItem> itemAdapter;

    /**
     * Not an instance-state field, so a recreated fragment loads again, while returning from
     * another fragment or activity does not.
     */
    private boolean firstStart = true;

    @InstanceState
    private SortHelper.SortBy currentSortByItems = SortHelper.SortBy.DATE_ADDED;

    @InstanceState
    private SortHelper.SortBy currentSortByFiles = SortHelper.SortBy.DATE_ADDED;

    /**
     * Number of loads still running; the progress indicator is hidden only when it drops to zero,
     * and each retry adds one back.
     */
    int progressCount;

    @Override
    public BackStack getBackStack() {
        return BackStack.HOME_PROFILE;
    }

    @Override public Page getAnalyticsPage() { return Page.mylowesHomeProfileSpace; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        analyticsManager = AnalyticsManager.getInstance();
        homeManager = MLHomeManager.getInstance();
        mCurrentSpace = getArguments().getParcelable(SPACE_ARG);

        mSpaceItems = new ArrayList<>();
        mFiles = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        View v = inflater.inflate(R.layout.fragment_my_lowes_home_profile_space_detail, container, false);
        ButterKnife.inject(this, v);

        // The header holds the dimensions, the tab buttons and the sort button, and scrolls with
        // the list; it must be added before setAdapter, and its views are found in
        // getFilterHeader, not by injection.
        itemList.addHeaderView(getFilterHeader(inflater));
        itemAdapter = new ObjectAdapter<>(this, mSpaceItems);
        itemList.setAdapter(itemAdapter);

        fileAdapter = new ObjectAdapter<>(this, mFiles);

        mDimensionsRow.setOnClickListener(this);
        mItemsBtn.setOnClickListener(this);
        mFilesBtn.setOnClickListener(this);
        mSortButton.setOnClickListener(this);

        // Here the list is still empty on first creation, so the button starts hidden;
        // showCorrectListView sets it again once data arrives.
        if (mSpaceItems != null && mSpaceItems.size() > 1) {
            mSortButton.setVisibility(View.VISIBLE);
        } else {
            mSortButton.setVisibility(View.GONE);
        }
        updateActionBarForMe();
        return v;
    }

    /**
     * Inflated with a null parent because a ListView header gets its layout params from the list.
     */
    View getFilterHeader(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.my_lowes_home_space_detail_head, null);
        mSpaceDetailHeader = (LinearLayout) ButterKnife.findById(v, R.id.space_detail_header);
        mDimensionsContainer = (RelativeLayout) ButterKnife.findById(v, R.id.space_dimensions);
        mAreaMeasurement = (TextView) ButterKnife.findById(v, R.id.dimensions);
        mWallMeasurement = (TextView) ButterKnife.findById(v, R.id.wall_dimensions);
        mDimensionsRow = (TextView) ButterKnife.findById(v, R.id.dimensions_row);
        itemFileBtnLayout = (LinearLayout) ButterKnife.findById(v, R.id.space_items_files);
        mItemsBtn = (Button) ButterKnife.findById(v, R.id.space_items_btn);
        mFilesBtn = (Button) ButterKnife.findById(v, R.id.space_files_btn);
        mSortButton= (Button) ButterKnife.findById(v, R.id.sort_button);
        return v;
    }

    @Override
    public void onClick(View v) {
        if (v == mDimensionsRow) {
            activateNewFragment(MLSpaceDimensionsFrag.newInstance(mCurrentSpace));
        } else if (v == mItemsBtn) {
            detailType = DetailType.ITEMS;
            updateDetails();
        } else if (v == mFilesBtn) {
            detailType = DetailType.FILES;
            updateDetails();
        } else if (v == mSortButton) {
            showDialogFragment(SortDialog.newInstance(getSortConfig()));
        }
    }

    @Override public void onStart() {
        super.onStart();
        Log.v(TAG, "onStart");
        if (firstStart) {
            firstStart = false;
            // need to load the items for the currently selected space
            progressCount = 2;
            showProgressIndicator();
            homeManager.getSpaceItems(eventId, mCurrentSpace);
            homeManager.getSpaceFiles(eventId, mCurrentSpace);
        }

        // Runs on every start, not just the first, so counts, the tab and the action bar are
        // refreshed after returning to this fragment.
        updateDetails();
        showDimensions();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(TAG, "onPause()");
        if (detailType == DetailType.FILES) {
            fileAdapter.cancelEditMode();
        } else if (detailType == DetailType.ITEMS) {
            itemAdapter.cancelEditMode();
        }
    }

    @Subscribe
    public void onDataLoaded(final MLHomeSpaceItemsRetrievedEvent event) {
        Log.v(TAG, "onDataLoaded() MLHomeSpaceItemsRetrievedEvent");
        // Only replies to this fragment's own eventId are handled; events sent for other screens
        // on the bus are ignored.
        if (!event.doesNotMatch(eventId)) {
            // Counted down for errors too, so a failed load does not leave the indicator showing.
            if (--progressCount <= 0) hideProgressIndicator();
            if (event.isError()) {
                Log.d(TAG, "failed to load items " + event.getErrorData().toString());
                showDefaultServiceDialog(new Runnable() {
                    @Override
                    public void run() {
                        progressCount++;
                        showProgressIndicator();
                        // The retry asks for event.space, the space the failed request was for.
                        homeManager.getSpaceItems(eventId, event.space);
                    }
                });
            } else {
                Log.d(TAG, "loaded items " + event.getData().size());
                mSpaceItems.clear();
                mSpaceItems.addAll(event.getData());
                itemAdapter.notifyDataSetChanged();
                updateDetails();
            }
        }
    }

    @Subscribe
    public void onDataLoaded(final MLHomeSpaceFilesRetrievedEvent event) {
        Log.v(TAG, "onDataLoaded() MLHomeSpaceFilesRetrievedEvent");
        if (!event.doesNotMatch(eventId)) {
            if (--progressCount <= 0) hideProgressIndicator();
            if (event.isError()) {
                Log.d(TAG, "Error getting files " + event.getErrorData().toString());
                showServiceDialog(new Runnable() {
                    @Override
                    public void run() {
                        progressCount++;
                        showProgressIndicator();
                        homeManager.getSpaceFiles(eventId, event.space);
                    }
                });
            } else {
                Log.d(TAG, "loaded files " + event.getData().size());
                mFiles.clear();
                mFiles.addAll(event.getData());
                fileAdapter.notifyDataSetChanged();
                updateDetails();
            }
        }
    }

    final void showDimensions() {
        String areaSqFeet = mCurrentSpace.getTotalFloorSqFt();
        String wallSqFeet = mCurrentSpace.getTotalWallSqFt();
        // Compared as strings, so only the text "0" counts as zero; both values must be non-null
        // or equals throws.
        if (areaSqFeet.equals(ZERO) && wallSqFeet.equals(ZERO)) {
            mDimensionsContainer.setVisibility(View.GONE);
        } else {
            mDimensionsContainer.setVisibility(View.VISIBLE);
            mWallMeasurement.setText(wallSqFeet);
            mAreaMeasurement.setText(areaSqFeet);
        }
    }

    /**
     * Refreshes the counts on both tab buttons, sorts and shows the list of the chosen tab; called
     * after every load, tab switch, sort and delete.
     */
    final void updateDetails() {
        Log.v(TAG, "updateDetails()");
        mItemsBtn.setText(getString(R.string.count_items, mSpaceItems.size()));
        mFilesBtn.setText(getString(R.string.count_files, mFiles.size()));

        Log.v(TAG, "updateDetails() detailType = " + detailType);
        boolean itemsSelected = detailType == DetailType.ITEMS;
        Log.v(TAG, "updateDetails() itemsSelected = " + itemsSelected);
        mItemsBtn.setSelected(itemsSelected);
        mFilesBtn.setSelected(!itemsSelected);

        sortCurrentList();
        showCorrectListView();

        // set the actionbar back for this fragment
        // if editing.. dont update actionbar
        if (!itemAdapter.editMode && !fileAdapter.editMode) {
            updateActionBarForMe();
        }
    }

    private void showCorrectListView() {
        // The sort button is shown only for a non-empty list of more than one entry, since sorting
        // one entry changes nothing.
        ObjectAdapter<?> adapter = (detailType == DetailType.ITEMS) ? itemAdapter : fileAdapter;
        itemList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (adapter.isEmpty()) {
            // trimToEmpty keeps a null space name from printing as "null".
            mNoItems.setText(getString(R.string.no_in_ml_space, StringUtils.trimToEmpty(mCurrentSpace.getName())));
            mNoItems.setVisibility(View.VISIBLE);
        } else {
            mNoItems.setVisibility(View.GONE);
            if (adapter.getCount() > 1) {
                mSortButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        mSortButton.setVisibility(View.GONE);
    }

    @Override
    public void onNewNote(int position, final String note) {
        if (detailType == DetailType.ITEMS) {
            homeManager.addNoteToSpaceItem(eventId, mSpaceItems.get(position), note);
        } else {
            homeManager.addNoteToSpaceFile(eventId, mFiles.get(position), note);
        }
    }

    @Subscribe
    public void onNoteAdded(final MLSpaceItemUpdatedEvent event) {
        if (!event.doesNotMatch(eventId)) {
            if (event.isError()) {
                Log.d(TAG, "Error adding note " + event.getErrorData().toString());
                showServiceDialog(new Runnable() {
                    @Override
                    public void run() {
                        homeManager.addNoteToSpaceItem(eventId, event.spaceItem, event.updateNote);
                    }
                });
            } else {
                // The note is written to the local object only after the server accepts it, so a
                // failure leaves the old note showing.
                event.spaceItem.setNote(event.updateNote);
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onNoteAdded(final MLSpaceFileUpdatedEvent event) {
        if (!event.doesNotMatch(eventId)) {
            if (event.isError()) {
                Log.d(TAG, "Error adding note " + event.getErrorData().toString());
                showServiceDialog(new Runnable() {
                    @Override
                    public void run() {
                        homeManager.addNoteToSpaceFile(eventId, event.spaceFile, event.updateNote);
                    }
                });
            } else {
                event.spaceFile.setNote(event.updateNote);
                fileAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onProductLoaded(final ProductRecordIDLookupEvent event) {
        Log.v(TAG, "onProductLoaded()");
        handleProductRecordIDEvent(event);
    }

    @Override
    public void updateActionBarForMe() {
        ActionBarManager actionBar = ((LowesApplication) getActivity().getApplication()).actionBarManager;
        actionBar.clear();
        actionBar.setCurrentListeningFragment(this);
        actionBar.setTitle(mCurrentSpace.getName());
        actionBar.setMiddleView(ActionBarManager.MiddleView.TITLE);
        actionBar.setMenuItemAddPhotoVisible(true);
        // Edit is offered only when the current tab has entries; the add-photo item is always
        // shown.
        if ((detailType == DetailType.FILES && mFiles.size() > 0) || (detailType == DetailType.ITEMS && mSpaceItems.size() > 0)) {
            actionBar.setMenuItemEditSubMenuVisible(true);
        }
        actionBar.refresh();
    }

    /**
     * Path of the upload in progress; non-null blocks a second upload and matches the finish event
     * to this upload.
     */
    private String uploadFilePath;

    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.ab_add_photo) {
            if (uploadFilePath != null) {
                new DialogOk(getActivity(), R.string.oops_title, R.string.cannot_upload_photo, null).show();
            } else {
                showFileUploadDialog();
            }
            // onActivityResult gets the file path and, if it is not above MAXPHOTOSIZE, starts the FileUploadService
        } else if (item.getItemId() == R.id.ab_edit_submenu) {
            if (detailType.equals(DetailType.ITEMS)) {
                itemAdapter.enterEditMode();
            } else if (detailType.equals(DetailType.FILES)) {
                fileAdapter.enterEditMode();
            }
        } else {
            result = super.onActionBarItemSelected(item);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "onActivityResult() " + requestCode + " " + resultCode);
        // 2: chosen file, 1: new camera image
        if (requestCode == 2 || requestCode == 1) {
            if (resultCode != Activity.RESULT_CANCELED && resultCode == Activity.RESULT_OK) {
                uploadFilePath = null;
                if (requestCode == 2) {
                    try {
                        uploadFilePath = FileUploadService.getPathFromUri(getActivity(), data.getData());
                        // Paths that begin with "http" point to remote content and are refused;
                        // the path is cleared so that later uploads stay open.
                        if (uploadFilePath == null || uploadFilePath.startsWith("http")) { // remote sources are not uploaded
                            uploadFilePath = null;
                            new DialogOk(getActivity(), R.string.oops_title, R.string.cannot_use_source, null).show();
                        } else {
                            handleUpload();
                        }
                    } catch (URISyntaxException ex) {
                        Log.e(TAG, ex);
                        new DialogOk(getActivity(), R.string.oops_title, R.string.cannot_find_imagefile, null).show();
                    }
                } else if (requestCode == 1) {
                    uploadFilePath = getNewImageFilePath();
                    handleUpload();
                }
            }
        } else {
            Log.w(TAG, "unexpected request code");
        }
    }

    private void handleUpload() {
        File image = new File(uploadFilePath);
        // File.length() returns 0 for a missing file, so a path that does not exist passes this
        // check.
        if (image.length() > MAXPHOTOSIZE) {
            uploadFilePath = null;
            new DialogOk(getActivity(), R.string.oops_title, R.string.photo_max_size, null).show();
        } else {
            FileUploadService.start(getActivity(), uploadFilePath, mCurrentSpace);
        }
    }

    @Subscribe
    public void onFileUpload(FileUploadEvent event) {
        Log.v(TAG, "onFileUpload " + event.fileName);
        // Events for other uploads are ignored; on a match the path is cleared and the file list
        // reloaded, whether it failed or not.
        if (event.fileName.equals(uploadFilePath)) {
            if (event.isError()) {
                showInfoMessage(R.string.upload_failure, R.string.cannot_upload_photo, BaseActivity.InfoLevel.Error);
            } else {
                showInfoMessage(R.string.upload_completed, R.string.upload_photo_success, BaseActivity.InfoLevel.Success);
            }
            uploadFilePath = null;
            homeManager.getSpaceFiles(eventId, mCurrentSpace);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = true;
        if (detailType == DetailType.FILES) {
            if (fileAdapter.editMode) fileAdapter.cancelEditMode(); else handled = false;
        } else if (detailType == DetailType.ITEMS) {
            if (itemAdapter.editMode) itemAdapter.cancelEditMode(); else handled = false;
        }
        return handled;
    }

    // click handler of removeSpaceItemsBtn
    public void clickedRemove(View v) {
        if (detailType == DetailType.FILES) {
            if (fileAdapter.getSelectedItems().isEmpty()) {
                showInfoMessage(getResources().getString(R.string.oops), getResources().getString(R.string.cannot_delete_no_row), BaseActivity.InfoLevel.Warning);
            } else {
                fileAdapter.handleRemove();
            }
        } else if (detailType == DetailType.ITEMS) {
            if (itemAdapter.getSelectedItems().isEmpty()) {
                showInfoMessage(getResources().getString(R.string.oops), getResources().getString(R.string.cannot_delete_no_row), BaseActivity.InfoLevel.Warning);
            } else {
                itemAdapter.handleRemove();
            }
        }
    }

    // click handler of selectAllSpaceItemsBtn
    public void clickedSelectAll(View v) {
        if (detailType == DetailType.FILES) {
            if (allSelected) fileAdapter.cancelEditMode();
            else fileAdapter.selectAll();
        } else if (detailType == DetailType.ITEMS) {
            if (allSelected) itemAdapter.cancelEditMode();
            else itemAdapter.selectAll();
        }
    }

    /**
     * True only when every entry of the current list is selected; set in
     * updateNumberOfSelectedItems and reset whenever edit mode starts or ends.
     */
    boolean allSelected = false;

    /**
     * Adapter that also drives this fragment's edit-mode views; objects is the same list passed to
     * the superclass, so both work on one list.
     */
    class ObjectAdapter<T extends SpaceObject> extends SpaceObjectAdapter {
        ArrayList<T> objects = new ArrayList<>();

        public ObjectAdapter(BaseFragment fragment, ArrayList objects) {
            super(fragment, objects);
            this.objects = objects;
        }

        @Override protected void enterEditMode() {
            super.enterEditMode();
            selectedCheck.setVisibility(View.GONE);
            checkDivider.setVisibility(View.GONE);

            spaceItemsSelectedBtn.setText(R.string.selected_tab);
            selectAllSpaceItemsBtn.setText(R.string.select_all);
            // A new edit session always starts with nothing selected, and the select-all button
            // offers select all.
            allSelected = false;
            selectionLayout.setVisibility(View.VISIBLE);
            removeSpaceItemsBtn.setVisibility(View.VISIBLE);

            mDimensionsContainer.setVisibility(View.GONE);
            itemFileBtnLayout.setVisibility(View.GONE);
            mSortButton.setVisibility(View.GONE);

            getBaseActivity().hideTabBar();
            getBaseActivity().hideActionBar();
        }

        @Override protected void cancelEditMode() {
            super.cancelEditMode();
            allSelected = false;
            selectionLayout.setVisibility(View.GONE);
            removeSpaceItemsBtn.setVisibility(View.GONE);

            showDimensions();
            itemFileBtnLayout.setVisibility(View.VISIBLE);
            if (objects != null && objects.size() > 1) {
                mSortButton.setVisibility(View.VISIBLE);
            } else {
                mSortButton.setVisibility(View.GONE);
            }
            updateDetails();

            getBaseActivity().dismissInfoMessage(MLSpaceDetailFrag.this);
            getBaseActivity().showTabBar();
            getBaseActivity().showActionBar();
        }

        @Override protected void updateNumberOfSelectedItems() {
            super.updateNumberOfSelectedItems();
            int selectedCount = getSelectedItems().size();
            // Zero selected out of an empty list does not count as all selected.
            allSelected = selectedCount > 0 && selectedCount == objects.size();
            selectAllSpaceItemsBtn.setText(allSelected ? R.string.none_select : R.string.select_all);
            spaceItemsSelectedBtn.setText(StringFormatUtil.getChoiceString(
                    R.string.selected_layout, selectedCount));
            if (selectedCount > 0) {
                selectedCheck.setVisibility(View.VISIBLE);
                checkDivider.setVisibility(View.VISIBLE);
            }
            // Hides the sort button while editing.
            if (!editMode && selectedCount > 1) {
                mSortButton.setVisibility(View.VISIBLE);
            } else {
                mSortButton.setVisibility(View.GONE);
            }
        }
        @Override protected void handleRemove() {
            showProgressIndicator();
            super.handleRemove();
        }

        /**
         * A single failure reports an error even if others were deleted; with nothing deleted and
         * no failure, no message is shown.
         */
        @Override protected void onDeleteCompleted(int countDeleted, int countFailed) {
            hideProgressIndicator();
            if (countFailed > 0) {
                showInfoMessage(getResources().getString(R.string.oops), getResources().getString(R.string.remove_item_failed), BaseActivity.InfoLevel.Error);
            } else if (countDeleted > 0) {
                showInfoMessage(getString(R.string.success), StringFormatUtil.getChoiceString(
                        R.string.removed_items_positive, countDeleted, mCurrentSpace.getName()), BaseActivity.InfoLevel.Success);
                updateDetails();
            }
        }
    }
    // sort dialog choices
    private ListDialog.Configuration getSortConfig() {
        ListDialog.Configuration sortConfiguration = new ListDialog.Configuration(
                getString(R.string.sort_title));
        // Items and files each keep their own sort order; the dialog marks the current tab's
        // choice.
        SortHelper.SortBy currentSortBy = (detailType == DetailType.ITEMS) ? currentSortByItems : currentSortByFiles;
        sortConfiguration.addNewSection()
                .addItem(getString(R.string.date_added), SortHelper.SortBy.DATE_ADDED.toString(),
                        currentSortBy == SortHelper.SortBy.DATE_ADDED)
                .addItem(getString(R.string.a_to_z), SortHelper.SortBy.A_Z.toString(),
                        currentSortBy == SortHelper.SortBy.A_Z)
                .addItem(getString(R.string.z_to_a), SortHelper.SortBy.Z_A.toString(),
                        currentSortBy == SortHelper.SortBy.Z_A);
        return sortConfiguration;
    }

    @Override public void onSort(ListDialog.Configuration config) {
        // The selection is the SortBy name given to addItem in getSortConfig; valueOf throws for
        // any other string.
        SortHelper.SortBy selected = SortHelper.SortBy.valueOf(config.getSelection());
        if (detailType == DetailType.FILES) {
            currentSortByFiles = selected;
        } else if (detailType == DetailType.ITEMS){
            currentSortByItems = selected;
        }
        updateDetails();
    }

    private void sortCurrentList() {
        if (detailType == DetailType.FILES) {
            SortHelper.getInstance().sortSpaceObjects(mFiles, currentSortByFiles);
        } else if (detailType == DetailType.ITEMS){
            SortHelper.getInstance().sortSpaceObjects(mSpaceItems, currentSortByItems);
        }
    }
}
