package com.zenmetix.android.controller.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.zenmetix.android.R;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * Base class for modal dialogs that optionally preselect one or more values
 * from and contains callback methods for <b>OK</b>, <b>Cancel</b>, and
 * <b>Clear All</b> button actions.
 * 
 * <p>
 * The configuration (options) for this dialog is set in the ListDialog.Configuration instance 
 * passed in as an argument.
 * 
 *
 */
public abstract class ListDialog extends RootDialogFragment {
	/**
	 * Log tag taken from the simple class name, so it stays ListDialog for every subclass.
	 */
	private static final String TAG = ListDialog.class.getSimpleName();

	public static final String CONFIGURATION_ARG = "configuration";

	@StateUtils.InstanceState
	Configuration configuration;

	@StateUtils.InstanceState
	InitialState initialState;

	@Optional @InjectView(R.id.list) ListView listView;
	@Optional @InjectView(R.id.expandableList) ExpandableListView expandableListView;

	private StyledButton clearAllButton;
	LayoutInflater inflater;

	/**
	 * Stores the configuration as the fragment argument and returns this, cast to the caller's
	 * subclass type, so creation and configuration chain in one expression.
	 */
	public <T extends ListDialog> T setArguments(Configuration configuration) {
        Bundle args = new Bundle();
        args.putParcelable(CONFIGURATION_ARG, configuration);
        setArguments(args);

        //noinspection unchecked
        return (T)this;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			// Only on first creation; after a restore the annotated instance-state fields supply
			// configuration and initialState instead of the arguments.
			configuration = (Configuration) getArguments().getParcelable(CONFIGURATION_ARG);
			// Snapshot of the starting selection, used by OK to detect a change and by Cancel to
			// restore the selected items.
			initialState = new InitialState();
			initialState.selection = configuration.getSelection();
			initialState.selectedItems = configuration.getSelectedItems();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;

		// Must run before the view is returned, because window features cannot be requested once
		// content is set.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// More than one section, or alwaysExpandable, selects the expandable layout; otherwise
		// only section 0 is shown as a flat list.
		boolean multiLevel = configuration.sections.size() > 1 || configuration.isAlwaysExpandable();

		View view = inflater.inflate(multiLevel ? R.layout.dialog_expandable_list : R.layout.dialog_list, null);
		TextView title = ButterKnife.findById(view, R.id.titleText);
		if (StringUtils.isNotEmpty(configuration.okButtonTxt)) {
			StyledButton okButton = ButterKnife.findById(view, R.id.okButton);
			okButton.setText(configuration.okButtonTxt);
		}
		if (StringUtils.isNotEmpty(configuration.cancelButtonTxt)) {
			StyledButton cancelButton = ButterKnife.findById(view, R.id.cancelButton);
			cancelButton.setText(configuration.cancelButtonTxt);
		}

		clearAllButton = ButterKnife.findById(view, R.id.clearAllButton);

		if (clearAllButton != null) {
			// Clear All is shown only with several sections; with a single section it is hidden
			// even when clearAllVisible is true.
			if (configuration.sections.size() > 1 && configuration.isClearAllVisible()) {
				clearAllButton.setVisibility(View.VISIBLE);
				updateClearAllButton();
			} else {
				clearAllButton.setVisibility(View.GONE);
			}
		}

		title.setText(configuration.title);

		// Injection comes after the finds above and binds the OK, Cancel and optional Clear All
		// handlers; OK and Cancel must exist in both layouts or injection throws.
		ButterKnife.inject(this, view);

		if (multiLevel) {
			expandableListView.setAdapter(new MultiSectionAdapter(this));
		} else {
			// Throws if no section was ever added, since the flat list always reads section 0.
			Section section = configuration.getSection(0);
			listView.setAdapter(new SectionAdapter(this, section));
			if (configuration.style == Configuration.ItemStyle.BLUE_SELECT) {
				listView.setDividerHeight(0);
			}
		}

		return view;
	}

	/**
	 * Handles click on the <b>OK</b> button.
	 */
	@OnClick(R.id.okButton)
	public void onOkClick() {
		// look for a state change and call onAccept if necessary
		String selection = configuration.getSelection();
		// onAccept runs only when the joined value string differs from the initial one; a change
		// of labels or an order that gives the same string is not reported.
		if (selection == null) {
			if (initialState.selection != null) {
				onAccept(configuration);
			}
		} else if (!selection.equals(initialState.selection)) {
			onAccept(configuration);
		}
		// in either case, dismiss after onAccept
		dismiss();
	}

	/**
	 * Handles click on the <b>Cancel</b> button.
	 */
	@OnClick(R.id.cancelButton)
	public void onCancelClick() {
		Log.v(TAG, "onCancel");
		// notify and dismiss
		onCancel();
		dismiss();
	}

	/**
	 * Callback that is called when the list dialog is cancelled - resetting the
	 * selection to its initial state.
	 */
	public void onCancel() {
		// reset selection to the initial state
        configuration.clearSelection();
        // Restores selection through the saved Item references, so this only works while those
        // objects are the same ones held by the sections.
        for (Item item : initialState.selectedItems) {
            item.selected = true;
        }
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Back press or touch outside goes through here, so the selection is reset exactly as with
		// the Cancel button.
		onCancel();
	}

	/**
	 * Handles click on the <b>Clear All</b> button.
	 */
	@Optional
	@OnClick(R.id.clearAllButton)
	public void onClearAll() {
		// Only wired when the layout has a clearAllButton, and it assumes the expandable adapter
		// is in use.
		configuration.clearSelection();
		updateClearAllButton();
		((MultiSectionAdapter) expandableListView.getExpandableListAdapter()).notifyDataSetChanged();
	}

	/**
	 * Updates the Clear All button: enabled only while any item is selected.
	 */
	public void updateClearAllButton() {
		// Stops at the first selected item found; with none selected the button is disabled.
		if (clearAllButton != null) {
			for (Section section : configuration.getSections()) {
				for (Item item : section.items) {
					if (item.selected) {
						clearAllButton.setEnabled(true);
						return;
					}
				}
			}
			clearAllButton.setEnabled(false);
		}
	}

	/**
	 * Abstract method that is called when the list dialog is accepted/OK'd.
	 */
	public abstract void onAccept(Configuration selection);

	/**
	 * Representation of a list item.
	 */
	public static class Item {
		String label;
		String value;
		String detail;
		/**
		 * Mutable selection flag; the adapters toggle it in place, so the dialog's state lives in
		 * these objects.
		 */
		boolean selected;

		public Item(String label, String value) {
			// Detail defaults to an empty string, not null.
			this(label, "", value, false);
		}

		public Item(String label, String value, boolean selected) {
			this(label, "", value, selected);
		}

		public Item(String label, String detail, String value, boolean selected) {
			this.label = label;
			this.detail = detail;
			this.value = value;
			this.selected = selected;
		}

		public void toggleSelected() {
			selected = !selected;
		}

		public String getLabel() {
			return label;
		}
		public void setLabel(String label) {
			this.label = label;
		}
		public boolean isSelected() {
			return selected;
		}
	}

	/**
	 * Representation of a list section.
	 */
	public static class Section {
		String label;
		ArrayList<Item> items;
		boolean multiSelect = false;
		boolean isRatingSection = false;
		boolean canBeEmpty = false;
		boolean canBeEmptyInExpandableList = true;

		Section(String label) {
			this.label = label;
			items = new ArrayList<Item>();
		}

		public String getLabel() {
			return label;
		}

		public ArrayList<Item> getItems() {
			return items;
		}

		public Section addItem(Item item) {
			items.add(item);
			return this;
		}

		public Section addItem(String label, String value) {
			return addItem(label, "", value, false);
		}

		public Section addItem(String label, String value, boolean selected) {
			return addItem(label, "", value, selected);
		}

		public Section addItem(String label, String detail, String value) {
			return addItem(label, detail, value, false);
		}

		public Section addItem(String label, String detail, String value, boolean selected) {
			items.add(new Item(label, detail, value, selected));
			return this;
		}

		public Item getItem(int index) {
			return items.get(index);
		}

		public void setMultiSelect(boolean multiSelect) {
			this.multiSelect = multiSelect;
		}

		public void setRatingSection(boolean isRatingSection) {
			this.isRatingSection = isRatingSection;
		}

		public void setCanBeEmpty(boolean canBeEmpty) {
			this.canBeEmpty = canBeEmpty;
		}

		public void setCanBeEmptyInExpandableList(
				boolean canBeEmptyInExpandableList) {
			this.canBeEmptyInExpandableList = canBeEmptyInExpandableList;
		}

		public String getRatingLabel(Item item) {
			// The label must parse as an integer in rating sections, or this throws
			// NumberFormatException.
			return StringFormatUtil.getChoiceString(R.string.ratingRanges, Integer.valueOf(item.label));
		}

		/**
		 * Returns a summary of the selection: the rating label for rating sections,
		 * otherwise the first selected label plus the count of further selected items.
		 */
		public String getSelectionDetail() {
			int extraItems = 0;
			String selectedLabel = null;
			for (Item item : items) {
				if (item.selected) {
					if (isRatingSection) {
						// Rating sections report only the first selected item, with no extra
						// count.
						return getRatingLabel(item);
					}
					if (selectedLabel == null) {
						selectedLabel = item.label;
					} else {
						// Example: with A, B and C selected, selectedLabel is A and extraItems is
						// 2 for the plus-more string.
						extraItems++;
					}
				}
			}

            // Null when nothing is selected, which leaves the group's summary text empty.
            return selectedLabel == null ? null : StringFormatUtil.getChoiceString(R.string.plusMoreDescription,
                    extraItems, selectedLabel);
		}

		/**
		 * Returns the current selection as a comma separated string of value
		 * segments
		 */
		public String getSelection() {
			// Example: values 1 and 3 selected give "1,3"; no selection gives null, not an empty
			// string.
			StringBuffer selection = null;
			for (Item item : items) {
				if (item.selected) {
					if (selection == null) {
						selection = new StringBuffer(item.value);
					} else {
						selection.append(',');
						selection.append(item.value);
					}
				}
			}
			return selection != null ? selection.toString() : null;
		}

		/**
		 * Returns the current selection as a string of comma separated item labels.
		 */
		public String getSelectedItemLabels() {
			StringBuffer selection = null;
			for (Item item : items) {
				if (item.selected) {
					if (selection == null) {
						selection = new StringBuffer(item.label);
					} else {
						selection.append(',');
						selection.append(item.label);
					}
				}
			}
			return selection != null ? selection.toString() : null;
		}

		ArrayList<Item> getSelectedItems() {
			ArrayList<Item> selectedItems = new ArrayList<Item>();
			for (Item item : items) {
				if (item.selected) {
					selectedItems.add(item);
				}
			}
			return selectedItems;
		}

		/**
		 * Clears the selection.
		 */
		public void clearSelection() {
			for (Item item : items) {
				item.selected = false;
			}
		}

		/**
		 * Clears the selection of all items except the one specified.
		 */
		public void clearSelection(Item exception) {
			// Compares by reference, so only that exact Item object keeps its flag.
			for (Item item : items) {
				if (item != exception) {
					item.selected = false;
				}
			}
		}
	}

	/**
	 * Configuration for the list dialog.
	 */
	public static class Configuration implements Parcelable {
		public enum ItemStyle {
			DEFAULT,
			BLUE_SELECT
		}
		String title;
		ArrayList<Section> sections;
		ItemStyle style = Configuration.ItemStyle.DEFAULT;
		String okButtonTxt;
		String cancelButtonTxt;
		boolean alwaysExpandable = false;
		boolean clearAllVisible = true;

		/**
		 * Constructor.
		 * @param title the dialog title
		 */
		public Configuration(String title) {
			this.title = title;
			sections = new ArrayList<Section>();
		}

		public void setItemStyle(ItemStyle style) {
			this.style = style;
		}

		public void setOkButtonTxt(String okButtonTxt) {
			this.okButtonTxt = StringUtils.trimToEmpty(okButtonTxt);
		}

		public String getOkButtonTxt() {
			return okButtonTxt;
		}

		public String getCancelButtonTxt() {
			return cancelButtonTxt;
		}

		public void setOkButtonTxt(int okButtonTxtResId) {
			this.okButtonTxt = ContextManager.getContext().getString(okButtonTxtResId);
		}

		public void setCancelButtonTxt(String cancelButtonTxt) {
			this.cancelButtonTxt = StringUtils.trimToEmpty(cancelButtonTxt);
		}

		public void setCancelButtonTxt(int cancelButtonTxtResId) {
			this.cancelButtonTxt = ContextManager.getContext().getString(cancelButtonTxtResId);
		}

		public Section getSection(int index) {
			return sections.get(index);
		}

		public ArrayList<Section> getSections() {
			return sections;
		}

		public Section addNewSection() {
			return addNewSection(null);
		}

		public Section addNewSection(String label) {
			Section section = new Section(label);
			sections.add(section);
			return section;
		}

		/**
		 * Returns the complete selection as a comma separated string of value
		 * segments.
		 */
		public String getSelection() {
			StringBuffer selection = null;
			for (Section section : sections) {
				String sectionSelection = section.getSelection();
				if (sectionSelection != null) {
					if (selection == null) {
						selection = new StringBuffer(sectionSelection);
					} else {
						selection.append(',');
						selection.append(sectionSelection);
					}
				}
			}

			return selection != null ? selection.toString() : null;
		}

		/**
		 * Returns the complete selection as a string of comma separated item labels.
		 */
		public String getSelectedItemLabels() {
			StringBuffer selection = null;
			for (Section section : sections) {
				String sectionSelection = section.getSelectedItemLabels();
				if (sectionSelection != null) {
					if (selection == null) {
						selection = new StringBuffer(sectionSelection);
					} else {
						// Sections are joined with ", " while labels inside a section use ","
						// alone.
						selection.append(", ");
						selection.append(sectionSelection);
					}
				}
			}

			return selection != null ? selection.toString() : null;
		}

		public ArrayList<Item> getSelectedItems() {
			ArrayList<Item> selectedItems = new ArrayList<Item>();
			for (Section section : sections) {
				selectedItems.addAll(section.getSelectedItems());
			}
			return selectedItems;
		}

		/**
		 * Clears the selection.
		 */
		public void clearSelection() {
			for (Section section : sections) {
				section.clearSelection();
			}
		}

		/**
		 * Is this list dialog forced to be an Expandable list
		 * even if there is only one section?
		 *
		 * @return false by default
		 */
		public boolean isAlwaysExpandable() {
			return alwaysExpandable;
		}

		public void setAlwaysExpandable(boolean alwaysExpandable) {
			this.alwaysExpandable = alwaysExpandable;
		}

        /**
         * Is this list dialog's clear-all button visible
         */
        public boolean isClearAllVisible() {
            return clearAllVisible;
        }

        public void setClearAllVisible(boolean clearAllVisible) {
            this.clearAllVisible = clearAllVisible;
        }

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Serialized as a single JSON string through Gson; every field must be
			// Gson-serializable, and Item identity is lost on restore.
			dest.writeString(new Gson().toJson(this));
		}

		public static final Creator<Configuration> CREATOR =
				new Creator<Configuration>() {
					public Configuration createFromParcel(Parcel in) {
						// The restored configuration holds new Item objects, separate from any
						// references kept before the parcel round trip.
						return new Gson().fromJson(in.readString(), Configuration.class);
					}

					public Configuration[] newArray(int size) {
						return new Configuration[size];
					}
				};
	}

	public static class GroupViewHolder {
		@InjectView(R.id.label) public StyledTextView label;
		@InjectView(R.id.selectedInfo) public StyledTextView selectedInfo;
		@InjectView(R.id.arrowIcon) public ImageView arrow;

		GroupViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public static class ChildViewHolder {
		@InjectView(R.id.itemLabel) public TextView label;
		@InjectView(R.id.detail) public TextView detail;
		@InjectView(R.id.indicatorIcon) public ImageView indicator;
		@InjectView(R.id.ratingBar) public RatingBar ratingBar;

		ChildViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Adapter for list dialogs with multiple sections.
	 */
	static class MultiSectionAdapter extends BaseExpandableListAdapter {
		final ListDialog dialog;

		MultiSectionAdapter(ListDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public int getGroupCount() {
			return dialog.configuration.sections.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return dialog.configuration.getSection(groupPosition).items.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return dialog.configuration.getSection(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return dialog.configuration.getSection(groupPosition).getItem(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Ids are positions within a group only, so children of different groups share ids despite
		 * hasStableIds.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			// reuse convert view if possible, otherwise inflate
			if (convertView == null) {
				convertView = dialog.inflater.inflate(R.layout.listdialog_group, null);
				convertView.setTag(new GroupViewHolder(convertView));
			}

			Section section = dialog.configuration.getSection(groupPosition);
			GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
			holder.label.setText(section.getLabel());

			// The summary of the selection is shown only while the group is collapsed.
			if (isExpanded) {
				holder.selectedInfo.setText("");
				holder.arrow.setImageResource(R.drawable.icon_navigation_up);
			} else {
				holder.selectedInfo.setText(section.getSelectionDetail());
				holder.arrow.setImageResource(R.drawable.icon_navigation_down);
			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {

			// reuse convert view if possible, otherwise inflate
			if (convertView == null) {
				convertView = dialog.inflater.inflate(R.layout.listdialog_item, null);
				convertView.setTag(new ChildViewHolder(convertView));
			}

			ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
			final Section section = dialog.configuration.getSection(groupPosition);
			final Item item = section.getItem(childPosition);
			if (section.isRatingSection) {
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.label.setVisibility(View.GONE);
				// The rating bar shows the label parsed as an integer.
				int rating = Integer.valueOf(item.label);
				holder.ratingBar.setRating(rating);
				holder.detail.setGravity(Gravity.RIGHT);
				holder.detail.setText(String.format("%s %s", section.getRatingLabel(item), item.detail));
			} else {
				holder.ratingBar.setVisibility(View.GONE);
				holder.label.setVisibility(View.VISIBLE);
				holder.label.setText(item.label);
				holder.detail.setGravity(Gravity.LEFT);
				holder.detail.setText(item.detail);
			}

			if (item.selected) {
				holder.indicator.setImageResource(R.drawable.ic_checkmark_blue);
			} else {
				holder.indicator.setImageResource(R.drawable.ic_checkmark_light);
			}

			// The listener is replaced on every bind, because recycled views would otherwise act
			// on a stale item.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!section.multiSelect) {
						// Single-select: keeping the clicked item before the toggle lets a second
						// tap deselect it, leaving the section empty; clearing everything first
						// makes the toggle always select it.
						if (section.canBeEmptyInExpandableList) {
							section.clearSelection(item);
						} else {
							section.clearSelection();
						}
					}
					item.toggleSelected();
					dialog.updateClearAllButton();
					notifyDataSetChanged();
				}
			});

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * Adapter for list dialogs with a single section.
	 */
	static class SectionAdapter extends BaseAdapter {
		final ListDialog dialog;
		Section section;
		ArrayList<Item> items;
		int mediumBlue;

		SectionAdapter(ListDialog dialog, Section section) {
			this.dialog = dialog;
			this.section = section;
			this.items = section.items;
			// Color resolved once here rather than on each bind.
			mediumBlue = dialog.getResources().getColor(R.color.lowesBlue);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// reuse convert view if possible, otherwise inflate
			if (convertView == null) {
				convertView = dialog.inflater.inflate(R.layout.listdialog_item_single, null);
				// The tag holds the CheckedTextView itself instead of a holder object.
				convertView.setTag(convertView.findViewById(R.id.itemText));
			}

			final Item item = items.get(position);
			CheckedTextView label = (CheckedTextView) convertView.getTag();
			label.setText(item.label);
			label.setChecked(item.selected);
			// Background and text colors are set only for BLUE_SELECT, so recycled views in the
			// default style keep their layout colors.
			if (dialog.configuration.style == Configuration.ItemStyle.BLUE_SELECT) {
				label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_checkmark, 0);
				if (item.selected) {
					label.setBackgroundColor(mediumBlue);
					label.setTextColor(Color.WHITE);
				} else {
					label.setBackgroundColor(Color.WHITE);
					label.setTextColor(mediumBlue);
				}
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!section.multiSelect) {
						// canBeEmpty governs the flat list and canBeEmptyInExpandableList the
						// expandable list; the two flags are independent.
						if (section.canBeEmpty) {
							section.clearSelection(item);
						} else {
							section.clearSelection();
						}
					}
					item.toggleSelected();
					notifyDataSetChanged();
				}
			});

			return convertView;
		}
	}

	static class InitialState {
		String selection;
		ArrayList<Item> selectedItems;
	}
}
