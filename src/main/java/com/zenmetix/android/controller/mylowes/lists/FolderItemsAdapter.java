package com.zenmetix.android.controller.mylowes.lists;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.houzz.IdeasDetailFrag;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ListItemDeletedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.ListItemMovedEvent;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.model.FolderItem;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.MLListManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.LocationButton;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter for the items of one saved list. It keeps an edit mode in which taps toggle selection,
 * and it runs batch delete and move over the selected items. Items are compared through
 * contains/remove, so selection and note expansion depend on FolderItem equality.
 */
public class FolderItemsAdapter extends BaseAdapter {

    /**
     * A note whose text is the literal string "null" is treated the same as a blank note, so it
     * shows "Add a Note".
     */
    public static final String NULL = "null";
    /**
     * constant informing number of lines to show when the note is collapsed.
     */
    public static final int COLLAPSED_NOTE_LINES = 3;
    ArrayList<FolderItem> folderItems;
    BaseFragment fragment;
    static final String TAG = FolderItemsAdapter.class.getSimpleName();
    boolean editMode;
    /**
     * all selected items.
     */
    ArrayList<FolderItem> selectedItems = new ArrayList<FolderItem>();
    /**
     * Keyed by the item rather than by row position, so an expanded note stays expanded when a
     * recycled row is rebound to the same item.
     */
    HashSet<FolderItem> expandedNotes = new HashSet<FolderItem>(); // items whose notes are shown expanded
    /**
     * One id shared by every delete and move request from this adapter. The handlers use it to
     * ignore bus events that belong to other requests.
     */
    final Event.EventId eventId = new Event.EventId();

    public FolderItemsAdapter(BaseFragment fragment, ArrayList<FolderItem> folderItems) {
        this.fragment = fragment;
        this.folderItems = folderItems;
    }

    @Override
    public int getCount() {
        return folderItems.size();
    }

    @Override
    public Object getItem(int index) {
        return (Object) folderItems.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position is used as the id, so ids change when items are removed.
        return index;
    }

    @Override
    public View getView(final int index, View view, ViewGroup parent) {
        final ListViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.list_item, null);
            holder = new ListViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ListViewHolder) view.getTag();
        }
        final View rowView = view;
        // A recycled row keeps the visibility left by its previous item. Every optional part is
        // reset here before the branches below show what this item needs.
        holder.imageContainer.setVisibility(View.VISIBLE);
        holder.productLocationContainer.setVisibility(View.GONE);
        holder.savedPhotoIcon.setVisibility(View.GONE);
        holder.savedFileIcon.setVisibility(View.GONE);
        holder.savedIconName.setVisibility(View.GONE);

        final FolderItem item = folderItems.get(index);
        final FolderItem.EntitySubType subType = item.getEntitySubType();
        boolean isSelectedItem = selectedItems.contains(item);
        view.setBackgroundResource((isSelectedItem) ? R.color.bg_selected_item
                : R.color.bg_unselected_item);

        String noteText = item.getNoteText();

        holder.savedItemName.setText(item.getName());

        String imageUrl = item.getImageUrl();

        Log.v(TAG, "URL " + imageUrl);

        // For IMAGE items this is overridden further down with the asset's small URL.
        setImageUrl(holder, imageUrl);
        if (!StringUtils.isBlank((noteText)) && !noteText.equals(NULL)) {
            holder.savedItemNote.setText(noteText);
            // A rebound row takes its expanded or collapsed state from expandedNotes. The click
            // listener below keeps that set in step with what is on screen.
            holder.savedItemNote.setMaxLines(expandedNotes.contains(item) ? Integer.MAX_VALUE
                    : COLLAPSED_NOTE_LINES);
            holder.savedItemAddNoteBtn.setText("Edit Note");
        } else {
            holder.savedItemNote.setText("");
            holder.savedItemAddNoteBtn.setText("Add a Note");

        }

        final ListViewHolder finalHolder = holder;

        holder.savedItemNote.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final TextView v = (TextView) view;
                if (expandedNotes.contains(item)) {
                    v.setMaxLines(COLLAPSED_NOTE_LINES);
                    expandedNotes.remove(item);
                } else {
                    v.setMaxLines(Integer.MAX_VALUE);
                    expandedNotes.add(item);
                }
            }
        });

        // Only product-like items have a store location. Every other subtype gets a type label,
        // which defaults to "Note" when no branch below matches.
        if (subType == FolderItem.EntitySubType.PRODUCT_LINK
                || subType == FolderItem.EntitySubType.HISTORY_ITEM
                || subType == FolderItem.EntitySubType.HISTORY_PAINT) {
            finalHolder.productLocationContainer.setLocation(item.getLocation());
            // In edit mode a tap on the location toggles selection, the same as a tap on the row,
            // instead of opening the store map.
            holder.productLocationContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (editMode) {
                        toggleSelectedItem(item, finalHolder.rowView);
                    } else {
                        AnalyticsManager.getInstance()
                                .locationClicked("MyStore's List",
                                        item);
                        InteractiveStoreMapActivity.start(fragment.getActivity(), item);
                    }
                }
            });
        } else {
            holder.savedIconName.setVisibility(View.VISIBLE);
            holder.savedIconName.setText("Note");
            if (subType == FolderItem.EntitySubType.IMAGE) {
                holder.savedPhotoIcon.setVisibility(View.VISIBLE);
                holder.savedIconName.setText("Photo");
                // This dereferences the binary asset with no null check, so an IMAGE item must
                // carry one.
                setImageUrl(holder, item.getBinBinaryAsset().getSmallUrl());
            } else if (subType == FolderItem.EntitySubType.DOCUMENT
                    || subType == FolderItem.EntitySubType.TEXT
                    || subType == FolderItem.EntitySubType.SPREADSHEET) {
                holder.savedIconName.setText("File");
                holder.savedFileIcon.setVisibility(View.VISIBLE);
            } else if (subType == FolderItem.EntitySubType.HOUZZITEM) {
                holder.savedPhotoIcon.setVisibility(View.VISIBLE);
                holder.savedIconName.setText("Photo");
            } else if (subType == FolderItem.EntitySubType.PRODUCT_BOOKMARK){
                holder.savedIconName.setText("Bookmark");
            }
        }

        holder.rowView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // The long press is always consumed (returns true), so no normal click fires after
                // it.
                handleLongClick(item, rowView);

                return true;
            }
        });

        holder.savedItemAddNoteBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (editMode) {
                    toggleSelectedItem(item, rowView);
                } else {
                    // The row index is passed so the note screen can report back which item was
                    // edited. The index goes stale if the list changes in the meantime.
                    MLNoteFrag fragment = MLNoteFrag.newInstance(FolderItemsAdapter.this.fragment,
                            index, item.getNoteText());
                    FolderItemsAdapter.this.fragment.activateNewFragment(fragment);
                }
            }
        });

        holder.rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleRowClick(item, rowView);
            }
        });

        // Runs last so that selection colours override the defaults set above.
        updateSelectedItemView(item, view);
        return view;
    }

    /**
     * A null URL hides the image area entirely. An empty string is still sent to the loader.
     */
    private void setImageUrl(ListViewHolder holder, String imageUrl) {
        if (imageUrl == null) {
            holder.imageContainer.setVisibility(View.GONE);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.savedItemImage.setImageUrl(imageUrl, NetworkManager.getImageLoader());
        }
    }

    /**
     * Gets called when row is clicked.
     */
    final void handleRowClick(final FolderItem item, View view) {
        if (editMode) {
            toggleSelectedItem(item, view);
        } else {
            final FolderItem.EntitySubType subType = item.getEntitySubType();
            // Items without a subtype do nothing when tapped.
            if (subType == null) {
                return;
            }
            switch (subType) {
                case PRODUCT_LINK:
                case HISTORY_PAINT:
                case HISTORY_ITEM:
                    // The result arrives on the fragment's event id, not on this adapter's id.
                    ProductsManager.fetchProductByRecordID(fragment.getEventId(),
                            item.getCatEntryId());
                    break;
                case IMAGE:
                    String imageUrl = item.getBinBinaryAsset().getExtraLargeUrl();
                    String imageTitle = item.getBinBinaryAsset().getFileName();
                    MLImageDetailFrag fragment = MLImageDetailFrag.newInstance(imageUrl, imageTitle);
                    this.fragment.activateNewFragment(fragment);
                    break;
                case PRODUCT_BOOKMARK:
                    this.fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(item.getBookmark().getUrl())));
                    break;
                case HOUZZITEM:
                    // Houzz items only open when that feature is switched on. Otherwise the tap
                    // does nothing.
                    if (BCPManager.getInstance().ideasAndInspirationsIsEnabled()) {
                        this.fragment.activateNewFragment(IdeasDetailFrag.newInstance(item
                                .getHouzzImageId()));
                    }
                    break;
                default:
                    Log.w(TAG, "Not handling the entity sub type - " + subType.toString());
            }
        }
    }

    /**
     * A long press outside edit mode starts edit mode with the pressed item already selected.
     * Inside edit mode it behaves like a normal tap.
     */
    final void handleLongClick(FolderItem item, View view) {
        if (editMode) {
            Log.v(TAG, "handleLongClick(int index)  - already in edit mode");
            // If it's already in edit mode then we can do normal toggling of a
            // selected item.
            toggleSelectedItem(item, view);
        } else {
            Log.v(TAG, "handleLongClick(int index) - now in edit mode");
            // Otherwise we need to enter into edit mode and select our long
            // pressed item.
            enterEditMode();

            // Select the item that was long pressed.
            selectedItems.add(item);
            updateSelectedItemView(item, view);
            updateNumberOfSelectedItems();
        }
    }

    /**
     * Removing the last selected item leaves edit mode through checkIfAnyItemIsSelected.
     */
    final void toggleSelectedItem(FolderItem item, View view) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }

        updateSelectedItemView(item, view);
        updateNumberOfSelectedItems();
        checkIfAnyItemIsSelected();
    }

    private void checkIfAnyItemIsSelected() {
        // If no items are selected any more the list leaves edit mode.
        if (selectedItems.isEmpty()) {
            cancelEditMode();
        }
    }

    protected void enterEditMode() {
        editMode = true;
    }

    /**
     * Clears the selection and redraws every row, so any highlighted row goes back to the
     * unselected colours.
     */
    protected void cancelEditMode() {
        editMode = false;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * A hook for subclasses. It does nothing here.
     */
    protected void updateNumberOfSelectedItems() {
    }

    public Event.EventId getEventId() {
        return eventId;
    }

    /**
     * Sends one delete request per selected item and counts the replies. It reports completion
     * once, when the outstanding count reaches 0. For example, with 3 selected and 1 failure it
     * reports (2, 1).
     */
    static class DeleteHandler {
        final FolderItemsAdapter adapter;
        private int itemsBeingRemoved;
        private int itemsSuccessfullyRemoved;
        private int itemsNotRemoved;

        public DeleteHandler(FolderItemsAdapter adapter) {
            this.adapter = adapter;
            // The count is taken before requests go out, and the loop reads adapter.selectedItems
            // directly. So the selection must not be cleared until the constructor returns, which
            // is why handleRemove cancels edit mode afterwards.
            itemsBeingRemoved = adapter.selectedItems.size();
            if (itemsBeingRemoved == 0) {
                // An empty selection completes straight away with no bus registration.
                adapter.onDeleteCompleted(0, 0);
            } else {
                itemsSuccessfullyRemoved = 0;
                itemsNotRemoved = 0;
                // Registration happens before any request is sent, so no reply can arrive while
                // this handler is unsubscribed.
                EventBusImpl.getInstance().register(this);

                MLListManager listManager = MLListManager.getInstance();
                for (FolderItem selectedItem : adapter.selectedItems) {
                    listManager.deleteListItem(adapter.eventId, selectedItem);
                }
            }

        }

        @Subscribe
        public void onItemDeletedEvent(final ListItemDeletedEvent event) {
            Log.v(TAG, "onItemDeleted " + event.isError());
            // Skips events from other requesters. Every event that matches counts toward the
            // total, whether it succeeded or failed.
            if (event.doesNotMatch(adapter.eventId)) {
                return;
            }
            --itemsBeingRemoved;
            if (event.isError()) {
                itemsNotRemoved++;
            } else {
                itemsSuccessfullyRemoved++;
                adapter.onItemDeleted(event.folderItem);
            }
            if (itemsBeingRemoved == 0) {
                // Unregisters once every reply is in. Until then the bus holds on to this handler,
                // which is otherwise unreferenced.
                EventBusImpl.getInstance().unregister(this);
                adapter.onDeleteCompleted(itemsSuccessfullyRemoved, itemsNotRemoved);
            }
        }
    }

    /**
     * Works the same way as DeleteHandler, but moves each selected item to the target folder.
     */
    static class MoveHandler {
        final FolderItemsAdapter adapter;
        private Folder folder;
        private int itemsBeingMoved;
        private int itemsSuccessfullyMoved;
        private int itemsNotMoved;

        public MoveHandler(FolderItemsAdapter adapter, Folder folder) {
            this.adapter = adapter;
            this.folder = folder;
            itemsBeingMoved = adapter.selectedItems.size();
            if (itemsBeingMoved == 0) {
                adapter.onMoveCompleted(folder, 0, 0);
            } else {
                itemsSuccessfullyMoved = 0;
                itemsNotMoved = 0;
                EventBusImpl.getInstance().register(this);

                MLListManager listManager = MLListManager.getInstance();
                for (FolderItem selectedItem : adapter.selectedItems) {
                    listManager.moveListItem(adapter.eventId, selectedItem, folder);
                }
            }

        }

        @Subscribe
        public void onItemMovedEvent(final ListItemMovedEvent event) {
            Log.v(TAG, "onItemMovedEvent " + event.isError());
            if (event.doesNotMatch(adapter.eventId)) {
                return;
            }
            --itemsBeingMoved;
            if (event.isError()) {
                itemsNotMoved++;
            } else {
                itemsSuccessfullyMoved++;
                adapter.onItemMoved(event.folderItem);
            }
            if (itemsBeingMoved == 0) {
                EventBusImpl.getInstance().unregister(this);
                adapter.onMoveCompleted(this.folder, itemsSuccessfullyMoved, itemsNotMoved);
            }
        }

    }

    protected void handleRemove() {
        // The handler must be built before cancelEditMode clears selectedItems, because it reads
        // the selection in its constructor.
        new DeleteHandler(this);
        cancelEditMode();
    }

    protected void onItemDeleted(FolderItem folderItem) {
        // Removal here goes by FolderItem equality.
        this.folderItems.remove(folderItem);
        notifyDataSetChanged();
    }

    protected void onDeleteCompleted(int successfullRemoved, int notRemoved) {
    }

    protected void handleMove(Folder folder) {
        new MoveHandler(this, folder);
        cancelEditMode();
    }

    protected void onItemMoved(FolderItem folderItem) {
        this.folderItems.remove(folderItem);
        notifyDataSetChanged();
    }

    protected void onMoveCompleted(Folder folderMovedTo, int successFullMoved, int notMoved) {
    }

    /**
     * Updates the view to show selected and unselected item state.
     */
    private void updateSelectedItemView(FolderItem item, View view) {
        ListViewHolder holder = (ListViewHolder) view.getTag();

        Resources resources = view.getResources();
        // The variable is named "selected", but it holds the unselected background colour, which
        // is used as the text colour on selected rows.
        int selectedColor = resources.getColor(R.color.bg_unselected_item);
        if (selectedItems.contains(item)) {
            view.setBackgroundResource(R.color.bg_selected_item);
            holder.savedItemName.setTextColor(selectedColor);
            holder.savedItemNote.setTextColor(selectedColor);
            holder.savedIconName.setTextColor(selectedColor);
            // The note button is hidden while its row is selected.
            holder.savedItemAddNoteBtn.setVisibility(View.GONE);
        } else {
            view.setBackgroundResource(R.color.bg_unselected_item);
            holder.savedItemName.setTextColor(resources.getColor(R.color.master_black));
            holder.savedItemNote.setTextColor(resources.getColor(R.color.master_grey));
            holder.savedIconName.setTextColor(resources.getColor(R.color.primary_dark_blue));
            holder.savedItemAddNoteBtn.setVisibility(View.VISIBLE);
        }
    }

    public ArrayList<FolderItem> getSelectedItems() {
        return selectedItems;
    }

    static class ListViewHolder {
        View rowView;
        View imageContainer;
        ProgressBar progressBar;
        NetworkImageView savedItemImage;
        ImageView savedPhotoIcon;
        ImageView savedFileIcon;
        TextView savedIconName;
        TextView savedItemName;
        TextView savedItemNote;
        TextView savedItemAddNoteBtn;
        LocationButton productLocationContainer;

        public ListViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void selectAll() {
        selectedItems.clear();
        // Does not set editMode. Taps only toggle selection if edit mode has already been entered.
        selectedItems.addAll(folderItems);
        notifyDataSetChanged();
        updateNumberOfSelectedItems();
    }


}
