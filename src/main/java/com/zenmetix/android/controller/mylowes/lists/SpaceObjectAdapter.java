package com.zenmetix.android.controller.mylowes.lists;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.model.SpaceItem;
import com.zenmetix.android.sdk.model.SpaceObject;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.StyledTextView;

import java.util.ArrayList;
import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;

/**
 * List adapter for space objects that switches between viewing and a multi-select edit mode.
 * Subclasses learn of count changes through updateNumberOfSelectedItems and of delete results
 * through onDeleteCompleted.
 */
public abstract class SpaceObjectAdapter<T extends SpaceObject> extends BaseAdapter {
    static final String TAG = SpaceObjectAdapter.class.getSimpleName();

    public static final int COLLAPSED_NOTE_LINES = 3;
    /**
     * Holds the objects whose note is shown in full. Lookups use the objects' equals and hashCode,
     * so an object that changes those while inside the set can no longer be collapsed.
     */
    HashSet<T> expandedNotes = new HashSet<T>();

    // Adapter has a dual role. Viewing and selection mode
    boolean editMode;
    /**
     * Kept in selection order. Edit mode ends as soon as a toggle leaves this empty.
     */
    ArrayList<T> selectedItems = new ArrayList<T>();

    /**
     * Tags requests sent from this adapter so their reply events can be told apart from other
     * requests.
     */
    final Event.EventId eventId = new Event.EventId();

    BaseFragment fragment;
    ArrayList<T> objects;
    boolean assignToSpaceBtnVisible;

    ArrayList<Space> spaces;

    public SpaceObjectAdapter(BaseFragment fragment, ArrayList<T> objects) {
        super();
        this.fragment = fragment;
        this.objects = objects;

        // Starts empty so the assign dialog gets a list even if setSpaces is never called.
        spaces = new ArrayList<Space>();
    }

    /**
     * This method will set whether or not the assign to space button is visible.
     *
     * @param visibility true if visible
     */
    public void setVisibilityAssignToSpaceBtn(boolean visibility) {
        assignToSpaceBtnVisible = visibility;
    }

    /**
     * This method takes in an ArrayList of spaces.
     * This will be used to show the user the spaces they can assign their item to.
     *
     * @param spaces all user created spaces in their Home Profile.
     */
    public void setSpaces(ArrayList<Space> spaces) {
        this.spaces = spaces;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Rows are inflated without a parent, so the layout's root params are not applied. The
            // holder is stored in the tag once and reused whenever the row is recycled.
            view = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_space_details, null);
            view.setTag(new ItemHolder(view));
        }
        // Listeners capture this row so selection styling is applied to the whole row, not to the
        // view that was clicked.
        final View row = view;

        final ItemHolder holder = (ItemHolder) view.getTag();
        final T object = objects.get(position);

        int backgroundResourceId = selectedItems.contains(object) ? R.color.blue_selector : R.color.white;
        view.setBackgroundResource(backgroundResourceId);

        holder.spaceItemName.setText(object.getName());

        if (StringUtils.isBlank(object.getImageUrl())) {
            holder.spaceImageContainer.setVisibility(View.GONE);
        } else {
            holder.spaceImageContainer.setVisibility(View.VISIBLE);
            // Containers are shown or hidden on every bind because a recycled row may hold a
            // previous object's state.
            holder.spaceItemImage.setImageUrl(object.getImageUrl(), NetworkManager.getImageLoader());
        }

        if (StringUtils.isBlank(object.getNote())) {
            // The max-lines value is left as it was here. That is harmless because the text is
            // empty.
            holder.spaceItemNote.setText("");
            holder.spaceItemAddNoteBtn.setText(R.string.add_note);
        } else {
            holder.spaceItemNote.setText(object.getNote());
            // Expanded state comes from expandedNotes, so it survives row recycling.
            holder.spaceItemNote.setMaxLines(expandedNotes.contains(object) ? Integer.MAX_VALUE : COLLAPSED_NOTE_LINES);
            holder.spaceItemAddNoteBtn.setText(R.string.edit_note);
        }

        // Toggles the note between three lines and unlimited lines without rebinding the whole
        // list.
        holder.spaceItemNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView spaceItemNote = (TextView) view;
                if (SpaceObjectAdapter.this.expandedNotes.contains(object)) {
                    spaceItemNote.setMaxLines(COLLAPSED_NOTE_LINES);
                    SpaceObjectAdapter.this.expandedNotes.remove(object);
                } else {
                    spaceItemNote.setMaxLines(Integer.MAX_VALUE);
                    SpaceObjectAdapter.this.expandedNotes.add(object);
                }
            }
        });

        holder.spaceItemAddNoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode the note button acts as a selection toggle, so a tap never leaves
                // selection mode.
                if (editMode) {
                    toggleSelectedItem(object, row);
                } else {
                    fragment.activateNewFragment(MLNoteFrag.newInstance(fragment, position, object.getNote()));
                }
            }
        });

        // A null sub-type throws here. The row listener is cleared first so a recycled row does
        // not keep an older one. A recycled row may still keep the photo icon's visibility.
        final String entitySubType = object.getEntitySubType();
        view.setOnClickListener(null);
        if (entitySubType.contains("PRODUCT_LINK") || entitySubType.contains(
                "HISTORY_ITEM") || entitySubType.contains("HISTORY_PAINT")) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductsManager.fetchProductByRecordID(eventId, object.getItemId());
                }
            });
        } else if (entitySubType.contains("IMAGE")) {
            holder.spacePhotoIcon.setVisibility(View.VISIBLE);
            holder.spaceIconName.setText(R.string.photo);
        }

        if (assignToSpaceBtnVisible) {
            holder.spaceItemAssignBtn.setVisibility(View.VISIBLE);
        } else {
            holder.spaceItemAssignBtn.setVisibility(View.GONE);
        }

        holder.spaceItemAssignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    toggleSelectedItem(object, row);
                } else {
                    // Only SpaceItem objects can be assigned. For any other type the tap only
                    // logs.
                    if (object instanceof SpaceItem) {
                        SpaceItem item = (SpaceItem) object;
                        fragment.showDialogFragment(SelectSpaceDialog.newInstance(item, spaces));
                    }
                    Log.d(TAG, "show assign to space dialog");
                }
            }
        });

        holder.horizontalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleRowClick(object, row);
            }
        });

        holder.horizontalLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                handleLongClick(object, row);
                // Returning true consumes the long press so it is not also taken as a click.
                return true;
            }
        });

        // Runs last so selection styling overrides the visibility set for the assign button above.
        updateSelectedItemView(object, view);

        return view;
    }

    /**
     * Product and history sub-types fetch by record id using the fragment's event id. The row
     * listener uses the adapter's id instead. A sub-type matching both branches does both.
     */
    final void handleRowClick(T item, View row) {
        if (editMode) {
            toggleSelectedItem(item, row);
        } else {
            if (item.getEntitySubType().contains("PRODUCT_LINK") || item.getEntitySubType()
                    .contains("HISTORY_ITEM") || item.getEntitySubType().contains(
                    "HISTORY_PAINT")) {
                ProductsManager.fetchProductByRecordID(fragment.getEventId(), item.getItemId());
            }

            if (item.getEntitySubType().contains("IMAGE")) {
                fragment.activateNewFragment(MLImageDetailFrag.newInstance(item.getExtraLargeUrl(),
                        item.getName()));
            }
        }
    }

    final void handleLongClick(T item, View row) {
        if (editMode) {
            Log.v(TAG, "handleLongClick(int index)  - already in edit mode");
            toggleSelectedItem(item, row);

        } else {
            Log.v(TAG, "handleLongClick(int index) - now in edit mode");

            // The first long press enters edit mode and selects the item without toggling. Later
            // long presses toggle.
            enterEditMode();
            selectedItems.add(item);
            updateSelectedItemView(item, row);
            updateNumberOfSelectedItems();
        }
    }

    final void toggleSelectedItem(T item, View row) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
        updateSelectedItemView(item, row);
        updateNumberOfSelectedItems();
        // Must run after the count update so subclasses see the count drop to zero before edit
        // mode is cancelled.
        checkIfAnyItemIsSelected();
    }

    private void checkIfAnyItemIsSelected() {
        if (selectedItems.isEmpty()) {
            cancelEditMode();
        }
    }

    protected void enterEditMode() {
        editMode = true;
    }

    protected void cancelEditMode() {
        editMode = false;
        // Clearing here also drops selections still referenced by a DeleteHandler that is in
        // flight. It iterated them when it was built, so the requests are already sent.
        selectedItems.clear();
        notifyDataSetChanged();
    }

    protected void updateNumberOfSelectedItems() {
    }

    public Event.EventId getEventId() {
        return eventId;
    }

    protected void handleRemove() {
        // The handler registers itself on the event bus, and that registration keeps it alive
        // until every reply has arrived.
        new DeleteHandler(this);

        cancelEditMode();
    }

    /**
     * This T shadows the class parameter, so any SpaceObject is accepted. remove relies on equals.
     */
    protected <T extends SpaceObject> void onItemDeleted(T object) {
        // Expanded and selected sets are not pruned here.
        objects.remove(object);
        notifyDataSetChanged();
    }

    protected void onDeleteCompleted(int succeeded, int failed) {

    }

    private void updateSelectedItemView(T item, View row) {
        ItemHolder holder = (ItemHolder) row.getTag();
        Resources resources = row.getResources();
        // Selected rows use white text on the blue selector. Both add-note and assign buttons are
        // hidden while selected.
        int white = resources.getColor(R.color.white);
        if (selectedItems.contains(item)) {
            row.setBackgroundResource(R.color.blue_selector);
            holder.spaceItemName.setTextColor(white);
            holder.spaceItemNote.setTextColor(white);
            holder.spaceIconName.setTextColor(white);
            holder.spaceItemAddNoteBtn.setVisibility(View.GONE);
            holder.spaceItemAssignBtn.setVisibility(View.GONE);
        } else {
            row.setBackgroundResource(R.color.white);
            holder.spaceItemName.setTextColor(resources.getColor(R.color.text_color_header));
            holder.spaceItemNote.setTextColor(resources.getColor(R.color.space_note_color));
            holder.spaceIconName.setTextColor(resources.getColor(R.color.space_item_text_color));
            holder.spaceItemAddNoteBtn.setVisibility(View.VISIBLE);
            // Unselected rows restore the assign button only if it is enabled adapter-wide.
            if (assignToSpaceBtnVisible) {
                holder.spaceItemAssignBtn.setVisibility(View.VISIBLE);
            } else {
                holder.spaceItemAssignBtn.setVisibility(View.GONE);
            }
        }
    }

    public ArrayList<T> getSelectedItems() {
        // Returns the live list, so callers that change it change the adapter's selection.
        return selectedItems;
    }

    public void selectAll() {
        this.selectedItems.clear();
        // Does not enter edit mode by itself.
        this.selectedItems.addAll(this.objects);
        notifyDataSetChanged();
        updateNumberOfSelectedItems();
    }

    // Views are bound by SpaceObjectAdapter$ItemHolder$$ViewInjector
    static class ItemHolder {
        NetworkImageView spaceItemImage;

        View spaceImageContainer;

        ImageView spaceIconFile;
        ImageView spacePhotoIcon;
        StyledTextView spaceIconName;
        LinearLayout spaceIconLayout;

        StyledTextView spaceItemName;

        StyledTextView spaceItemNote;
        StyledTextView spaceItemAddNoteBtn;
        StyledTextView spaceItemAssignBtn;
        RelativeLayout spaceNoteLayout;
        RelativeLayout horizontalLayout;

        /**
         * Injection throws IllegalStateException if any required view is missing from the layout.
         */
        public ItemHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
