package com.zenmetix.android.controller.mylowes.lists;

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
import butterknife.InjectView;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.SortDialog;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.sdk.eventbus.events.FileUploadEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.AddNoteToListItemEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLListItemsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.model.FolderItem;
import com.zenmetix.android.sdk.model.Note;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.MLListManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.FileUploadService;
import com.zenmetix.android.util.SortHelper;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.DialogOk;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Screen for one saved list: loads its items, sorts them, and lets the user edit, move or remove
 * items, add notes and upload a photo or file into the list. Replies arrive as bus events; each
 * handler with a match check drops events tagged with another eventId.
 */
public class MLListDetailFrag extends BaseFragment implements SortDialog.OnSort, FolderPicker.OnFolderSelected, MLNoteFrag.OnNewNote
{
	private static final String TAG = MLListDetailFrag.class.getSimpleName();

	private static final String FOLDERS_ARG = "foldersArg";
	private static final String CURRENT_FOLDER_ARG = "currentFolderArg";
    /**
     * Upload size limit in bytes: 1024 * 1024 * 10 = 10,485,760, or 10 MiB. handleUpload compares
     * the file length against it.
     */
    private static final long MAXPHOTOSIZE = 1024 * 1024 * 10;
	public static final String MOVE_ITEM_FROM_LISTS = "MOVE ITEM FROM LISTS";

	private AnalyticsManager analyticsManager;
	MLListManager listManager;

	@InjectView(R.id.itemsSelectedCheck) ImageView itemsSelectedCheck;
	@InjectView(R.id.itemsSelectedCheckDivider) View itemsSelectedCheckDivider;
	@InjectView(R.id.selectAllBtn) Button selectAllBtn;
	@InjectView(R.id.selectedItemsBtn) Button selectedItemsBtn;
	@InjectView(R.id.listSortBtn) Button listSortBtn;
	@InjectView(R.id.mSelectItemsContainer) LinearLayout mSelectItemsContainer;
	@InjectView(R.id.moveRemoveContainer) LinearLayout moveRemoveContainer;
	@InjectView(R.id.emptyListContainer) RelativeLayout emptyListContainer;
	@InjectView(R.id.listItemsContainer) RelativeLayout listItemsContainer;
	@InjectView(R.id.listView) ListView listView;
	@InjectView(R.id.defaultListSubTitle) TextView defaultListSubTitle;

	Folder currentFolder;
	private ArrayList<Folder> folders;
	private ArrayList<FolderItem> folderItems;
	private ItemsAdapter itemsAdapter;
	boolean allSelected = false;

	/**
	 * Kept across instance saves so a pending upload still matches its FileUploadEvent after the
	 * fragment is recreated. While it is non-null the add-photo action shows "in progress" rather
	 * than a new picker.
	 */
	@InstanceState
	private String uploadFilePath;

	@InstanceState
	private SortHelper.SortBy currentSortBy = SortHelper.SortBy.DATE_ADDED;

	/**
	 * Only the first onStart fetches from the service. Later starts re-sort and redraw the items
	 * already held.
	 */
	private boolean firstStart = true;

	@Override
	public BackStack getBackStack()
	{
		return BackStack.LISTS;
	}

	@Override
	public Page getAnalyticsPage()
	{
		return Page.mylowesListDetails;
	}

	/**
	 * Both values go into the arguments bundle, so onCreate can read them back after the system
	 * recreates the fragment.
	 */
	public static MLListDetailFrag newInstance(final Folder currentFolder, final ArrayList<Folder> folders)
	{
		MLListDetailFrag fragment = new MLListDetailFrag();
		Bundle args = new Bundle();
		args.putParcelableArrayList(FOLDERS_ARG, folders);
		args.putParcelable(CURRENT_FOLDER_ARG, currentFolder);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate()");
		listManager = MLListManager.getInstance();
		analyticsManager = AnalyticsManager.getInstance();
		Bundle args = getArguments();
		folders = args.getParcelableArrayList(FOLDERS_ARG);
		currentFolder = args.getParcelable(CURRENT_FOLDER_ARG);
		// Starts empty; the adapter built in onCreateView keeps this same list, so later loads
		// clear and refill it rather than replace it.
		folderItems = new ArrayList<FolderItem>();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		Log.v(TAG, "onCreateView()");
		View view = inflater.inflate(R.layout.my_lists_detail, container, false);
		ButterKnife.inject(this, view);
		TextView tv = (TextView)view.findViewById(R.id.listDetailTitle);
		tv.setText(currentFolder.getName());
		defaultListSubTitle.setVisibility(currentFolder.isDefault() ? View.VISIBLE : View.GONE);
		itemsAdapter = new ItemsAdapter(this, folderItems);
		listView.setAdapter(itemsAdapter);
		// Hidden until updateList runs after the first load, so no empty list shows while items
		// are still loading.
		listItemsContainer.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onNewNote(final int position, final String noteText)
	{
		// The note is set locally and the list redrawn before the service call returns. On failure
		// onUpdate offers a retry but does not clear the local note.
		FolderItem folderItem = folderItems.get(position);
		Note note = new Note();
		note.setText(noteText);
		folderItem.setNote(note);
		itemsAdapter.notifyDataSetChanged();
		listManager.addNoteToListItem(eventId, folderItem, noteText);
	}

	@Subscribe public void onUpdate(final AddNoteToListItemEvent event)
	{
		// The retry sends the note text carried by the event, not the text held in the item.
		if (event.doesNotMatch(eventId)) return;
		Log.v(TAG, "AddNoteToListItemEvent " + event.isError());
		if (event.isError())
			showServiceDialog(new Runnable()
			{
				public void run()
				{
					listManager.addNoteToListItem(eventId, event.folderItem, event.note);
				}
			});
	}

	public void onSortClick(View v)
	{
		ListDialog.Configuration config = new ListDialog.Configuration(getActivity().getResources().getString(R.string.prompt_lists_sort_by));
		config.addNewSection()
			.addItem(getActivity().getResources().getString(R.string.sort_by_choice_date_added), SortHelper.SortBy.DATE_ADDED.toString(), currentSortBy == SortHelper.SortBy.DATE_ADDED)
			.addItem(getActivity().getResources().getString(R.string.sort_by_choice_a_z), SortHelper.SortBy.A_Z.toString(), currentSortBy == SortHelper.SortBy.A_Z)
			.addItem(getActivity().getResources().getString(R.string.sort_by_choice_z_a), SortHelper.SortBy.Z_A.toString(), currentSortBy == SortHelper.SortBy.Z_A);
		showDialogFragment(SortDialog.newInstance(config));
	}

	@Override
	public void onSort(ListDialog.Configuration config)
	{
		// The selection must be one of the SortBy names added in onSortClick, or valueOf throws.
		currentSortBy = SortHelper.SortBy.valueOf(config.getSelection());
		updateList();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (firstStart)
		{
			firstStart = false;
			showProgressIndicator();
			listManager.getListItems(eventId, currentFolder.getBinEntityId(), false);
		}
		else
			updateList();
	}

	@Subscribe public void onDataLoaded(final MLListItemsRetrievedEvent event)
	{
		if (event.doesNotMatch(eventId)) return;
		hideProgressIndicator();
		if (event.isError())
		{
			Log.e(TAG, "Failed to load folder items " + event.getErrorData().toString());
			showDefaultServiceDialog(new Runnable()
			{
				public void run()
				{
					showProgressIndicator();
					listManager.getListItems(eventId, currentFolder.getBinEntityId(), false);
				}
			});
		}
		else
		{
			// The selection set is cleared because old selections could refer to items that no
			// longer exist.
			folderItems.clear();
			folderItems.addAll(event.getData());
			itemsAdapter.getSelectedItems().clear();
			updateList();
		}
	}

	/**
	 * Counts items with a location. The map action shows only when this is above zero.
	 */
	private int getMappableItems()
	{
		int result = 0;
		for (FolderItem item : folderItems)
		{
			result = (item.getLocation() != null) ? result + 1 : result;
		}
		return result;
	}

	/**
	 * Keeps the fragment's toolbar, buttons and action bar in step with the adapter's edit mode
	 * and selection.
	 */
	class ItemsAdapter extends FolderItemsAdapter
	{
		public ItemsAdapter(BaseFragment frag, ArrayList<FolderItem> folderItems)
		{
			super(frag, folderItems);
		}

		@Override
		protected void enterEditMode()
		{
			super.enterEditMode();
			itemsSelectedCheck.setVisibility(View.GONE);
			itemsSelectedCheckDivider.setVisibility(View.GONE);
			selectedItemsBtn.setText(getActivity().getResources().getString(R.string.select_items_text));
			selectAllBtn.setText(R.string.select_all_text);
			allSelected = false;
			mSelectItemsContainer.setVisibility(View.VISIBLE);
			moveRemoveContainer.setVisibility(View.VISIBLE);
			listSortBtn.setVisibility(View.GONE);
			// The select and move/remove bars take the place of the tab and action bars while
			// editing. cancelEditMode brings them back in the opposite order.
			getBaseActivity().hideTabBar();
			getBaseActivity().hideActionBar();
		}

		@Override
		protected void cancelEditMode()
		{
			super.cancelEditMode();
			itemsSelectedCheck.setVisibility(View.GONE);
			itemsSelectedCheckDivider.setVisibility(View.GONE);
			moveRemoveContainer.setVisibility(View.GONE);
			mSelectItemsContainer.setVisibility(View.GONE);
			// Sorting only makes sense for two or more items, so one item or none hides the sort
			// button.
			if (folderItems != null && folderItems.size() > 1)
				listSortBtn.setVisibility(View.VISIBLE);
			else
				listSortBtn.setVisibility(View.GONE);
			getBaseActivity().dismissInfoMessage(MLListDetailFrag.this);
			getBaseActivity().showActionBar();
			getBaseActivity().showTabBar();
		}

		@Override
		protected void updateNumberOfSelectedItems()
		{
			super.updateNumberOfSelectedItems();
			int count = getSelectedItems().size();
			// A count of zero never counts as all selected, even for an empty list. Without this,
			// zero would equal zero, the button would read "cancel selection", and a tap would
			// leave edit mode.
			allSelected = (count > 0) && (count == folderItems.size());
			selectAllBtn.setText(allSelected ? R.string.cancel_selection : R.string.select_all_text);
			selectedItemsBtn.setText(StringFormatUtil.getChoiceString(R.string.selected_items, count));
			if (count > 0)
			{
				itemsSelectedCheck.setVisibility(View.VISIBLE);
				itemsSelectedCheckDivider.setVisibility(View.VISIBLE);
			}
			// Sort is hidden during edit mode whatever the count.
			if ((!editMode) && count > 1)
				listSortBtn.setVisibility(View.VISIBLE);
			else
				listSortBtn.setVisibility(View.GONE);
		}

		@Override
		protected void handleRemove()
		{
			showProgressIndicator();
			super.handleRemove();
		}

		@Override
		protected void onDeleteCompleted(int numberDeleted, int numberFailed)
		{
			hideProgressIndicator();
			// Any failure shows only the error. The success message and the list refresh happen
			// only when nothing failed and something was removed.
			if (numberFailed > 0)
				showInfoMessage(getResources().getString(R.string.error_title),
					getResources().getString(R.string.failed_remove_item_error),
					BaseActivity.InfoLevel.Error);
			else if (numberDeleted > 0)
			{
				showInfoMessage(getString(R.string.done),
					StringFormatUtil.getChoiceString(R.string.removed_items, numberDeleted, currentFolder.getName()),
					BaseActivity.InfoLevel.Success);
				updateList();
			}
		}

		@Override
		protected void handleMove(Folder targetFolder)
		{
			showProgressIndicator();
			super.handleMove(targetFolder);
		}

		@Override
		protected void onMoveCompleted(Folder targetFolder, int numberMoved, int numberFailed)
		{
			hideProgressIndicator();
			// Same rule as for removals: any failure shows only the error, without a refresh.
			if (numberFailed > 0)
				showInfoMessage(getResources().getString(R.string.error_title),
					getResources().getString(R.string.failed_move_item_error),
					BaseActivity.InfoLevel.Error);
			else if (numberMoved > 0)
			{
				showInfoMessage(getString(R.string.done),
					StringFormatUtil.getChoiceString(R.string.moved_items, numberMoved, targetFolder.getName()),
					BaseActivity.InfoLevel.Success);
				updateList();
			}
		}
	}

	@Subscribe
	public void retrievedProductInformation(final ProductRecordIDLookupEvent event)
	{
		Log.v(TAG, "retrievedProductInformation()");
		handleProductRecordIDEvent(event);
	}

	public void handleSelectAll(final View view)
	{
		// The button toggles. When all are selected, a tap leaves edit mode rather than only
		// clearing the selection.
		if (allSelected)
			itemsAdapter.cancelEditMode();
		else
			itemsAdapter.selectAll();
	}

	public void onMove(final View v)
	{
		if (itemsAdapter.getSelectedItems().isEmpty())
			showInfoMessage(getResources().getString(R.string.error_title),
				getResources().getString(R.string.no_items_selected_prompt),
				BaseActivity.InfoLevel.Warning);
		else
			showDialogFragment(new FolderPicker(folders, currentFolder.getId()));
	}

	@Override
	public void onFolderSelected(int folderIndex)
	{
		Folder aFolder = folders.get(folderIndex);
		itemsAdapter.handleMove(aFolder);
	}

	public void onRemove(final View v)
	{
		if (itemsAdapter.getSelectedItems().isEmpty())
			showInfoMessage(getResources().getString(R.string.error_title),
				getResources().getString(R.string.no_items_selected_prompt),
				BaseActivity.InfoLevel.Warning);
		else
			itemsAdapter.handleRemove();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		Log.v(TAG, "onActivityResult() " + requestCode + " " + resultCode);
		// Only -1, Activity.RESULT_OK, goes on; every other code, cancel (0) included, returns.
		// The first test adds nothing to the second.
		if ((resultCode == 0) || (resultCode != -1))
			return;

		// Cleared first so a failed or unknown result leaves no stale path blocking new uploads.
		uploadFilePath = null;

		// 2: a picked file, 1: a new camera photo
		if (requestCode == 2)
		{
			try
			{
				uploadFilePath = FileUploadService.getPathFromUri(getActivity(), data.getData());
				// A path that is null or starts with "http" is not a local file, so it cannot be
				// uploaded.
				if ((uploadFilePath == null) || (uploadFilePath.startsWith("http")))
				{
					uploadFilePath = null;
					DialogOk dialog = new DialogOk(getActivity(), R.string.uploadFile, R.string.invalid_file_selected_message, null);
					dialog.show();
				}
				else
					handleUpload();
			}
			catch (URISyntaxException ex)
			{
				Log.e(TAG, ex);
				DialogOk dialog = new DialogOk(getActivity(), R.string.uploadFile, R.string.upload_error_message, null);
				dialog.show();
			}
		}
		else if (requestCode == 1)
		{
			uploadFilePath = getNewImageFilePath();
			handleUpload();
		}
		else
			Log.w(TAG, "unexpected request code");
	}

	private void handleUpload()
	{
		File uploadFile = new File(uploadFilePath);
		// A file over 10 MiB shows a dialog and is dropped, so a later add-photo can start again.
		if (uploadFile.length() > MAXPHOTOSIZE)
		{
			uploadFilePath = null;
			DialogOk dialog = new DialogOk(getActivity(), R.string.uploadFile, R.string.max_file_size_exceeded, null);
			dialog.show();
		}
		else
			FileUploadService.start(getActivity(), uploadFilePath, currentFolder);
	}

	@Subscribe
	public void onFileUpload(FileUploadEvent event)
	{
		Log.v(TAG, "onFileUpload " + event.fileName);
		// Events for other files are ignored. After a match, the path is cleared and the items
		// reloaded, whether the upload failed or not.
		if (event.fileName.equals(uploadFilePath))
		{
			if (event.isError())
				showInfoMessage(R.string.upload_failed_header, R.string.upload_error_message, BaseActivity.InfoLevel.Error);
			else
				showInfoMessage(R.string.done, R.string.upload_completed_message, BaseActivity.InfoLevel.Success);
			uploadFilePath = null;
			listManager.getListItems(eventId, currentFolder.getBinEntityId(), false);
		}
	}

	final void updateList()
	{
		// Sorts in place in the list the adapter shows, then tells the adapter to redraw.
		SortHelper.getInstance().sortFolderItems(folderItems, currentSortBy);
		Log.v(TAG, "updateList() folderItems.size() = " + folderItems.size());
		itemsAdapter.notifyDataSetChanged();
		boolean hasItems = folderItems.size() > 0;
		emptyListContainer.setVisibility(hasItems ? View.GONE : View.VISIBLE);
		listItemsContainer.setVisibility(hasItems ? View.VISIBLE : View.GONE);
		if (folderItems != null && folderItems.size() > 1)
			listSortBtn.setVisibility(View.VISIBLE);
		else
			listSortBtn.setVisibility(View.GONE);
		// The action bar is left alone during edit mode, since enterEditMode hid it.
		if (!itemsAdapter.editMode)
			updateActionBarForMe();
	}

	@Override
	public void updateActionBarForMe()
	{
		Log.v(TAG, "updateActionBarForMe()");
		ActionBarManager manager = ((LowesApplication)getActivity().getApplication()).actionBarManager;
		manager.clear();
		manager.setCurrentListeningFragment(this);
		manager.setTitle(getString(R.string.title_activity_lists));
		manager.setMiddleView(ActionBarManager.MiddleView.TITLE);
		manager.setMenuItemAddPhotoVisible(true);
		// The map item needs location display turned on and at least one item with a location.
		if (BCPManager.getInstance().canDisplayProductLocations(null) &&	getMappableItems() > 0)
			manager.setMenuItemMapVisible(true);
		if (folderItems.size() > 0)
			manager.setMenuItemEditSubMenuVisible(true);
		manager.refresh();
	}

	@Override
	public boolean onActionBarItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
		case R.id.ab_add_photo:
			if (uploadFilePath != null)
			{
				DialogOk dialog = new DialogOk(getActivity(), R.string.uploadFile, R.string.upload_in_progress, null);
				dialog.show();
			}
			else
				showFileUploadDialog();
			break;
		case R.id.ab_map:
			InteractiveStoreMapActivity.start(getActivity(), InteractiveStoreMapActivity.DisplayMode.MY_LOWES,
				folderItems, currentFolder.getName());
			break;
		case R.id.ab_edit_submenu:
			itemsAdapter.enterEditMode();
			break;
		default:
			result = super.onActionBarItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public boolean onBackPressed()
	{
		if (itemsAdapter.editMode)
		{
			itemsAdapter.cancelEditMode();
			return true;
		}
		return false;
	}

}
