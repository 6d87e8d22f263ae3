package com.zenmetix.android.controller.mylowes.lists;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.sdk.eventbus.events.mylowes.AddNoteToListItemEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ListCreatedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ListDeletedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ListItemMovedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLListItemsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLListsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.model.FolderItem;
import com.zenmetix.android.sdk.model.Note;
import com.zenmetix.android.sdk.network.manager.MLListManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * A fragment that displays the user's lists and all saved items.
 * <p/>
 * Use the {@link MLListFrag#newInstance} factory method
 * to create an instance of this fragment.
 * <p/>
 */
public class MLListFrag extends BaseFragment implements FolderPicker.OnFolderSelected, MLNoteFrag.OnNewNote {
    public static final String LISTS_DETAIL_VIEW = "LISTS DETAIL VIEW";
    public static final String MYLOWES_LISTS = "MYLOWES LISTS";
    public static final String MYLOWES_MY_LIST = "MYLOWES MY LIST";
    public static final String MYLOWES_ALL_ITEMS = "MYLOWES ALL ITEMS";
    public static final String MOVE_ITEM_FROM_ALL_ITEMS = "MOVE ITEM FROM ALL ITEMS";
    public static final String DELETE_LIST = "Delete List";
    public static final String MYLOWES_LIST = "MYLOWES LIST";
    public static final String MYLOWES_MY_LISTS = "MYLOWES MY LISTS";
    private static final String TAG = MLListFrag.class.getSimpleName();

    LinearLayout listsAllSavedItemsButtonContainer;
    Button myListsBtn;
    Button allSavedItemsBtn;
    Button addNewListBtn;
    LinearLayout editModeTopContainer;
    ImageView itemsSelectedCheck;
    View itemsSelectedCheckDivider;
    Button selectAllBtn;
    Button selectedItemsBtn;
    StyledEditText addNewList;
    View addNewListBtnContainer;
    ListView folderList;
    ListView allSavedItemsList;
    LinearLayout moveRemoveContainer;
    LinearLayout addNewListContainer;
    RelativeLayout emptyListContainer;
    RelativeLayout myLowesListContainer;

    private ArrayAdapter<Folder> folderAdapter;

    AllSavedItemsAdapter allSavedItemsAdapter;
    MLListManager listManager;
    private AnalyticsManager analyticsManager;

    boolean allSelected = false;
    ArrayList<Folder> folders = new ArrayList<Folder>();
    ArrayList<FolderItem> folderItems;

    @StateUtils.InstanceState
    private boolean showingAllSavedItems;

    private boolean firstTime = true;

    public MLListFrag() {
        // Required empty public constructor
    }

    public static MLListFrag newInstance() {
        return new MLListFrag();
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.LISTS;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.mylowesLists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        analyticsManager = AnalyticsManager.getInstance();
        listManager = MLListManager.getInstance();

        folderItems = new ArrayList<FolderItem>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mllist, container, false);

        ButterKnife.inject(this, view);

        allSavedItemsAdapter = new AllSavedItemsAdapter(this, folderItems);
        allSavedItemsList.setAdapter(allSavedItemsAdapter);

        folderAdapter = new ArrayAdapter<Folder>(getActivity(), R.layout.list_item_profile_account_widget, R.id.display_name, folders);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The all-items cache is cleared before opening a list, so the next switch to the
                // all-items tab finds it empty and fetches it again. A move or removal made inside
                // the detail screen then shows up here.
                folderItems.clear();
                allSavedItemsAdapter.notifyDataSetChanged();
                activateNewFragment(MLListDetailFrag.newInstance(folders.get(position), folders));
            }
        });
        folderList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Folder folder = folders.get(position);
                // The default list cannot be deleted, so a long press on it shows an error instead
                // of the confirm dialog. Returning true uses up the press either way, so no click
                // event follows it.
                if (folder.isDefault()) {
                    showInfoMessage(getString(R.string.error_add_list), getString(R.string.cannot_delete_default_list), BaseActivity.InfoLevel.Error);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setMessage(getString(R.string.dialog_delete_list, folder.getName()))
                            .setCancelable(true)
                            .setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletion is sent only after the dialog is confirmed. The
                                    // folder leaves the local list later, in onListDeleted, once
                                    // the server call succeeds.
                                    listManager.deleteList(eventId, folder);
                                }
                            })
                            .setNegativeButton(getString(R.string.button_cancel), null);
                    builder.setTitle(R.string.nav_title_mylowes_list).show();
                }
                return true;
            }
        });

        addNewList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    addNewListBtnContainer.setVisibility(View.VISIBLE);
                } else {
                    // When the field loses focus, its text is dropped and the add button row is
                    // hidden, so an unfinished name never carries over to the next time it is
                    // shown.
                    addNewList.setText("");
                    addNewListBtnContainer.setVisibility(View.GONE);
                }
            }
        });

        addNewList.setPreIMEKeyListener(new StyledEditText.PreIMEKeyListener() {
            @Override
            public boolean onKey(int keyCode, KeyEvent event) {
                // The back key is caught before the keyboard handles it, so closing the keyboard
                // also clears focus and resets the field. Returning false lets the key still close
                // the keyboard as usual.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    addNewList.clearFocus();
                }
                return false;
            }
        });

        addNewList.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    addNewListBtn.setVisibility(View.GONE);
                } else {
                    addNewListBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        addNewList.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                Log.w("TAG", "Send button - making metaproducts call");
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    onAddNewList(addNewList);
                    handled = true;
                }
                return handled;
            }
        });

        myListsBtn.setSelected(true);
        allSavedItemsBtn.setSelected(false);
        // After a restore, the flag restored from instance state brings back the all-items tab.
        // The two buttons above are set first so the default tab is right when the flag is false.
        if (showingAllSavedItems) {
            onAllSavedItemsClick(allSavedItemsBtn);
        }

        updateActionBarForMe();

        return view;
    }

    public void onMyListsClick(View v) {
        showingAllSavedItems = false;
        allSavedItemsList.setVisibility(View.GONE);
        emptyListContainer.setVisibility(View.GONE);
        myLowesListContainer.setVisibility(View.VISIBLE);
        addNewList.setVisibility(View.VISIBLE);
        myListsBtn.setSelected(true);
        allSavedItemsBtn.setSelected(false);

        updateActionBarEditSubMenuVisibility();
    }

    public void onAllSavedItemsClick(View v) {
        showingAllSavedItems = true;
        allSavedItemsList.setVisibility(View.VISIBLE);
        myLowesListContainer.setVisibility(View.GONE);
        addNewList.setVisibility(View.GONE);
        myListsBtn.setSelected(false);
        allSavedItemsBtn.setSelected(true);

        updateActionBarEditSubMenuVisibility();

        // The fetch only runs when the cache is empty. Otherwise the cached items are shown with
        // no network call. Passing null as the list id asks for items from every list.
        if (folderItems.isEmpty()) {
            showProgressIndicator();
            listManager.getListItems(eventId, null, false);
        } else {
            emptyListContainer.setVisibility(View.GONE);
        }
    }

    public void onAddNewList(View v) {
        // The name is trimmed before the check, so " Tools " matches an existing "tools" and is
        // rejected. An empty name is not rejected here; the Enter key can still send it.
        String listName = addNewList.getText().toString().trim();
        for (Folder folder : folders) {
            if (listName.equalsIgnoreCase(folder.getName())) {
                showInfoMessage(R.string.error_add_list, R.string.error_list_exists, BaseActivity.InfoLevel.Error);
                return;
            }
        }
        // Clearing focus also runs the focus listener, which empties the field and hides the
        // button container. The name has already been read into listName by then.
        dismissKeyboard();
        //removes focus from the edit text view
        addNewList.clearFocus();
        showProgressIndicator();
        listManager.createList(eventId, listName);

    }

    public void handleSelectAll(View view) {
        // This one button toggles: with everything selected, it leaves edit mode, which drops the
        // whole selection, instead of just deselecting.
        if (allSelected) {
            allSavedItemsAdapter.cancelEditMode();
        } else {
            allSavedItemsAdapter.selectAll();
        }
    }

    public void onMove(View v) {
        if (allSavedItemsAdapter.getSelectedItems().isEmpty()) {
            showInfoMessage(getActivity().getResources().getString(R.string.error_add_list),
                    getActivity().getResources().getString(R.string.no_selected_items), BaseActivity.InfoLevel.Warning);
        } else {
            showDialogFragment(new FolderPicker(folders, ""));
        }
    }

    public void onRemove(View v) {
        if (allSavedItemsAdapter.getSelectedItems().isEmpty()) {
            showInfoMessage(getActivity().getResources().getString(R.string.error_add_list),
                    getActivity().getResources().getString(R.string.no_selected_items), BaseActivity.InfoLevel.Warning);
        } else {
            allSavedItemsAdapter.handleRemove();
        }
    }

    @Subscribe
    public void onListCreated(final ListCreatedEvent event) {
        if (event.doesNotMatch(eventId)) return;
        hideProgressIndicator();
        if (!event.isError()) {
            Folder folder = event.getData();
            Log.v(TAG, "List created " + folder.getName());
            // Keeps the first (default) list in place and inserts the rest alphabetically
            int position = 0;
            for (Folder e : folders) {
                // The position > 0 test never lets a new list go in front of index 0, which holds
                // the default list after loading. An equal name stops the loop too, so the new
                // list goes before the list it ties with.
                if (position > 0 && folder.getName().compareToIgnoreCase(e.getName()) <= 0) {
                    break;
                }
                position++;
            }
            folders.add(position, folder);
            folderAdapter.notifyDataSetChanged();
        } else {
            Log.e(TAG, "Failed to create list " + event.getErrorData().toString());
            showServiceDialog(new Runnable() {
                @Override
                public void run() {
                    showProgressIndicator();
                    listManager.createList(eventId, event.listName);
                }
            });
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Lists are fetched only on the first start. Later starts reuse the folders already held,
        // and refresh the all-items tab only if it is showing, since its cache may have been
        // cleared while the detail screen was open.
        if (firstTime) {
            firstTime = false;
            showProgressIndicator();
            listManager.getLists(eventId);
        } else if (showingAllSavedItems) {
            onAllSavedItemsClick(null);
        }
    }

    @Subscribe
    public void onDataLoaded(MLListsRetrievedEvent event) {
        if (event.doesNotMatch(eventId)) return;
        hideProgressIndicator();
        Log.v(TAG, "Lists received " + event.isError());
        if (!event.isError()) {
            folders.clear();
            folders.addAll(event.getData());
            // Moves the default list to the top
            for (Folder folder : folders) {
                if (folder.isDefault()) {
                    folders.remove(folder);
                    folders.add(0, folder);
                    break;
                }
            }
            folderAdapter.notifyDataSetChanged();
        } else {
            Log.e(TAG, "Error loading lists " + event.getErrorData().toString());
            showDefaultServiceDialog(new Runnable() {
                @Override
                public void run() {
                    showProgressIndicator();
                    listManager.getLists(eventId);
                }
            });
        }
    }

    @Subscribe
    public void onDataLoaded(final MLListItemsRetrievedEvent event) {
        if (event.doesNotMatch(eventId)) return;
        hideProgressIndicator();
        if (event.isError()) {
            Log.e(TAG, "Error loading lists " + event.getErrorData().toString());
            showDefaultServiceDialog(new Runnable() {
                @Override
                public void run() {
                    showProgressIndicator();
                    listManager.getListItems(eventId, event.listId, false);
                }
            });
        } else {
            Log.v(TAG, "Items retrieved " + event.getData().size());
            folderItems.clear();
            folderItems.addAll(event.getData());
            // Selection is reset whenever fresh items arrive, because selected entries might point
            // to items that are no longer in the list.
            allSavedItemsAdapter.getSelectedItems().clear();
            updateActionBarEditSubMenuVisibility();
            updateList();
        }
    }

    @Override
    public void onFolderSelected(int position) {
        allSavedItemsAdapter.handleMove(folders.get(position));
    }

    @Subscribe
    public void onItemsMoved(ListItemMovedEvent event) {
        if (event.doesNotMatch(eventId)) return;
        if (event.isError()) {
            Log.e(TAG, "Error moving items " + event.getErrorData().toString());
        } else {
            Log.v(TAG, "Success moving items");
        }
    }

    @Subscribe
    public void onListDeleted(final ListDeletedEvent event) {
        if (event.doesNotMatch(eventId)) return;

        if (event.isError()) {
            Log.e("Failed to delete list " + event.getErrorData().toString());
            showServiceDialog(new Runnable() {
                @Override
                public void run() {
                    listManager.deleteList(eventId, event.folder);
                }
            });
        } else {
            Folder folder = event.folder;
            showInfoMessage(getActivity().getResources().getString(R.string.success),
                    getActivity().getResources().getString(R.string.list_delete_success_detail,
                            StringUtils.trimToEmpty(folder.getName())), BaseActivity.InfoLevel.Success);

            // The folder carried by the event is removed from the local list. This relies on
            // Folder equality matching the instance shown, since the event hands back the same
            // folder that was sent.
            folders.remove(folder);
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onDataLoaded(final ProductRecordIDLookupEvent event) {
        handleProductRecordIDEvent(event);
    }

    final void updateList() {
        allSavedItemsAdapter.notifyDataSetChanged();
        if (folderItems.size() > 0) {
            allSavedItemsList.setVisibility(View.VISIBLE);
            emptyListContainer.setVisibility(View.GONE);
        } else {
            allSavedItemsList.setVisibility(View.GONE);
            emptyListContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void updateActionBarForMe() {
        ActionBarManager actionBarManager = LowesApplication.getInstance().actionBarManager;
        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);

        actionBarManager.setTitle(getString(R.string.nav_title_mylowes_list));
        actionBarManager.setMiddleView(ActionBarManager.MiddleView.TITLE);

        // The edit menu is shown only when the all-items list is visible and not empty. This
        // method starts from a cleared action bar, so nothing is hidden explicitly.
        if (allSavedItemsList.getVisibility() == View.VISIBLE && folderItems != null && folderItems.size() > 0) {
            actionBarManager.setMenuItemEditSubMenuVisible(true);
        }

        actionBarManager.refresh();
    }

    final void updateActionBarEditSubMenuVisibility() {
        ActionBarManager actionBarManager = LowesApplication.getInstance().actionBarManager;
        if (allSavedItemsList.getVisibility() == View.VISIBLE && folderItems.size() > 0) {
            actionBarManager.setMenuItemEditSubMenuVisible(true);
        } else {
            actionBarManager.setMenuItemEditSubMenuVisible(false);
        }
        actionBarManager.refresh();
    }

    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_edit_submenu) {
            handleEditButton();
            return true;
        }
        return super.onActionBarItemSelected(item);
    }

    @Override
    public void onNewNote(int position, String content) {
        // The position indexes folderItems, so it has to come from the same adapter data. The note
        // is shown right away, and only a failed save brings up a retry dialog.
        FolderItem folderItem = folderItems.get(position);
        Note note = new Note();
        note.setText(content);
        folderItem.setNote(note);
        allSavedItemsAdapter.notifyDataSetChanged();
        listManager.addNoteToListItem(eventId, folderItem, content);
    }

    @Subscribe
    public void onUpdate(final AddNoteToListItemEvent event) {
        if (event.doesNotMatch(eventId)) return;
        Log.v(TAG, "AddNoteToListItemEvent " + event.isError());
        if (event.isError()) {
            showServiceDialog(new Runnable() {
                @Override
                public void run() {
                    listManager.addNoteToListItem(eventId, event.folderItem, event.note);
                }
            });
        }
    }

    /**
     * Swaps the normal controls for the edit-mode bars and hides the app's tab bar and action bar.
     * cancelEditMode puts all of these back.
     */
    private void handleEditButton() {
        editModeTopContainer.setVisibility(View.VISIBLE);
        moveRemoveContainer.setVisibility(View.VISIBLE);
        addNewListContainer.setVisibility(View.GONE);
        listsAllSavedItemsButtonContainer.setVisibility(View.GONE);
        getBaseActivity().hideTabBar();
        getBaseActivity().hideActionBar();
        allSavedItemsAdapter.enterEditMode();
    }

    @Override
    public boolean onBackPressed() {
        // While in edit mode, back leaves edit mode and returns true so the fragment stays open.
        // Otherwise it returns false so the default back handling runs.
        if (allSavedItemsAdapter.editMode) {
            allSavedItemsAdapter.cancelEditMode();
            return true;
        } else {
            return false;
        }
    }

    /**
     * This adapter ties the base item adapter's edit-mode and move or remove callbacks to this
     * fragment's views and progress indicator.
     */
    class AllSavedItemsAdapter extends FolderItemsAdapter {

        public AllSavedItemsAdapter(BaseFragment fragment, ArrayList folderItems) {
            super(fragment, folderItems);
        }

        @Override
        protected void enterEditMode() {
            super.enterEditMode();
            itemsSelectedCheck.setVisibility(View.GONE);
            itemsSelectedCheckDivider.setVisibility(View.GONE);
            selectedItemsBtn.setText(getActivity().getResources().getString(R.string.selected_count_zero));
            selectAllBtn.setText(R.string.select_all);
            allSelected = false;
            editModeTopContainer.setVisibility(View.VISIBLE);
            moveRemoveContainer.setVisibility(View.VISIBLE);
            addNewListContainer.setVisibility(View.GONE);
            listsAllSavedItemsButtonContainer.setVisibility(View.GONE);
            getBaseActivity().hideTabBar();
            getBaseActivity().hideActionBar();
        }

        @Override
        protected void cancelEditMode() {
            super.cancelEditMode();
            itemsSelectedCheck.setVisibility(View.GONE);
            itemsSelectedCheckDivider.setVisibility(View.GONE);
            editModeTopContainer.setVisibility(View.GONE);
            moveRemoveContainer.setVisibility(View.GONE);
            addNewListContainer.setVisibility(View.VISIBLE);
            listsAllSavedItemsButtonContainer.setVisibility(View.VISIBLE);
            //Remove info messge once edit mode is cancelled
            getBaseActivity().dismissInfoMessage(MLListFrag.this);
            getBaseActivity().showActionBar();
            updateActionBarEditSubMenuVisibility();
            getBaseActivity().showTabBar();
        }

        @Override
        protected void updateNumberOfSelectedItems() {
            super.updateNumberOfSelectedItems();
            int count = getSelectedItems().size();
            // Everything counts as selected only when count is above 0. This keeps an empty list
            // from counting 0 == 0 as all selected and flipping the button to "deselect all".
            allSelected = count > 0 && count == folderItems.size();
            selectAllBtn.setText(allSelected ? R.string.deselect_all : R.string.select_all);
            selectedItemsBtn.setText(StringFormatUtil.getChoiceString(R.string.output_selected_string, count));
            if (count > 0) {
                itemsSelectedCheck.setVisibility(View.VISIBLE);
                itemsSelectedCheckDivider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void handleRemove() {
            showProgressIndicator();
            super.handleRemove();
        }

        @Override
        protected void onDeleteCompleted(int status, int failed) {
            hideProgressIndicator();
            // Any failure takes priority over a partial success. The success message appears only
            // when nothing failed and at least one item was removed.
            if (failed > 0) {
                showInfoMessage(getString(R.string.error_add_list), getString(R.string.error_item_removal), BaseActivity.InfoLevel.Error);
            } else if (status > 0) {
                showInfoMessage(getString(R.string.success),
                        StringFormatUtil.getChoiceString(R.string.item_remove_success, status, getActivity().getResources().getString(R.string.all_saved_items)),
                        BaseActivity.InfoLevel.Success);
            }
            updateActionBarEditSubMenuVisibility();
            updateList();
        }

        @Override
        protected void handleMove(Folder folder) {
            showProgressIndicator();
            super.handleMove(folder);
        }

        /**
         * Left empty on purpose: this screen only refreshes the list once the whole move is done.
         */
        @Override
        protected void onItemMoved(FolderItem item) {
        }

        @Override
        protected void onMoveCompleted(Folder folder, int status, int failed) {
            hideProgressIndicator();
            if (failed > 0) {
                showInfoMessage(getString(R.string.error_add_list), getString(R.string.error_item_move), BaseActivity.InfoLevel.Error);
            } else if (status > 0) {
                showInfoMessage(getString(R.string.success),
                        StringFormatUtil.getChoiceString(R.string.item_move_success, status, folder.getName()),
                        BaseActivity.InfoLevel.Success);
            }
            updateList();
        }
    }
}
