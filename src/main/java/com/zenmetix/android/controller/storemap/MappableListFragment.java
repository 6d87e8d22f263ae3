package com.zenmetix.android.controller.storemap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.RootFragment;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.view.LocationButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for map-tab lists of Mappable items; selection is kept in sync with the map and other tabs
 * through MapItemSelectedEvent on the event bus.
 */
public abstract class MappableListFragment extends RootFragment
        implements MapPagerFragment.IsInitialTab {

    private static final String TAG = MappableListFragment.class.getSimpleName();
    public static final int ITEM_PADDING = 10;

    ArrayList<Mappable> items = new ArrayList<>();
    Mappable selectedItem = null;
    /**
     * Only this index survives recreation, not the item itself; onSaveInstanceState refreshes it
     * from selectedItem, and setItems uses it to reselect after reload.
     */
    @StateUtils.InstanceState
    int selectedIndex = 0;
    boolean firstResume = true;

    private boolean isInitialTab;
    private ListView listView;
    FrameLayout mainView;
    View noItemsView;
    protected BaseAdapter adapter;

    public void onItemSelected(MapItemSelectedEvent event) {
        Log.v(TAG, "onItemSelected " + getClass().getSimpleName());
        final List<Mappable> items = event.getItems();
        if (items.isEmpty()) {
            selectedItem = null;
            adapter.notifyDataSetChanged();
            return;
        }
        Mappable event_selectedItem = event.getSelectedItem();
        // Reference comparison: an equal but distinct instance counts as a new selection.
        // Scrolling happens only when that exact item is in this tab's list.
        if (event_selectedItem != selectedItem) {
            selectedItem = event_selectedItem;
            adapter.notifyDataSetChanged();
            final int indexOf = this.items.indexOf(selectedItem);
            if (indexOf >= 0) {
                listView.smoothScrollToPosition(indexOf);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root tag are not applied against
        // a container.
        mainView = (FrameLayout) inflater.inflate(R.layout.generic_list, null);
        listView = (ListView) ButterKnife.findById(mainView, R.id.generic_list_listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                    final int position, final long id) {
                // Assumes the list has no header views, since position indexes items directly.
                final Mappable mappable = items.get(position);
                // Items that cannot be pinned on the map are ignored; no selection or event is
                // produced.
                if (InteractiveStoreMapActivity.isPinnable(mappable)) {
                    selectedItem = mappable;
                    adapter.notifyDataSetChanged();
                    final MapItemSelectedEvent event = new MapItemSelectedEvent(
                            getDisplayMode(), items, selectedItem);
                    EventBusImpl.getInstance().post(event);
                }
            }
        });
        listView.setFooterDividersEnabled(false);

        adapter = new ItemAdapter(this);
        listView.setAdapter(adapter);
        return mainView;
    }

    abstract InteractiveStoreMapActivity.DisplayMode getDisplayMode();

    /**
     * Empty-state view; the aisle and bay values shown are fixed in code, not taken from any item.
     */
    final View getNoItemsView() {
        final View view = View.inflate(getActivity(), R.layout.no_projects, null);
        ((LocationButton) view.findViewById(R.id.location_button_left_action))
                .showMapContainer();
        ((LocationButton) view.findViewById(R.id.location_button_right_action))
                .showAisleBay("4", "8");
        return view;
    }

    /**
     * Returns the live backing list, so changes by callers show up in the adapter.
     */
    public ArrayList<Mappable> getItems() {
        return items;
    }

    /**
     * Replaces contents in place rather than swapping the list, because ItemAdapter reads
     * fragment.items directly. Requires onCreateView to have run, or adapter is null.
     */
    public void setItems(ArrayList<? extends Mappable> newItems) {
        Log.v(TAG, "setItems " + getClass().getSimpleName() + " " +
                isInitialTab + " " + selectedIndex);
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
        // Only the first load after setIsInitialTab publishes a selection; the flag is cleared
        // even when the list is empty, so a later non-empty load posts nothing.
        if (isInitialTab) {
            isInitialTab = false;
            if (!newItems.isEmpty()) {
                // A restored index past the end of a shorter reloaded list selects its last item.
                selectedItem = newItems.get(Math.min(selectedIndex, newItems.size() - 1));
                final MapItemSelectedEvent event = new MapItemSelectedEvent(getDisplayMode(),
                        items, selectedItem).setHasNewData();
                EventBusImpl.getInstance().post(event);
            }
        }
    }

    @Override
    public void setIsInitialTab() {
        isInitialTab = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers only once per instance, and unregisters in onDestroy, so events still arrive
        // while paused.
        if (firstResume) {
            firstResume = false;
            EventBusImpl.getInstance().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusImpl.getInstance().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the position of the selected item, matched by reference. If it is not found, the
        // previous selectedIndex is kept.
        for (int i = 0, size = items.size(); i < size; i++) {
            final Mappable mappable = items.get(i);
            if (mappable == selectedItem) {
                selectedIndex = i;
                break;
            }
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Static, holding the fragment explicitly, so it reads items and selectedItem at draw time.
     */
    static class ItemAdapter extends BaseAdapter {

        final MappableListFragment fragment;

        ItemAdapter(MappableListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.items.size();
        }

        @Override
        public Object getItem(int position) {
            return fragment.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(fragment.getActivity(), R.layout.mappable_holder, null);
                convertView.setTag(new MappableHolder(convertView, true, null));
                // Converts ITEM_PADDING from dp to pixels, e.g. 10 at density 2.0 gives 20 px,
                // truncated toward zero.
                final int resId = (int) (ITEM_PADDING *
                        fragment.getResources().getDisplayMetrics().density);
                convertView.setPadding(resId, resId, resId, resId);
            }
            final MappableHolder mappableHolder = (MappableHolder) convertView.getTag();
            final Mappable item = fragment.items.get(position);
            mappableHolder.setMappable(item, item == fragment.selectedItem);
            return convertView;
        }

        /**
         * Every data change also toggles the empty-state overlay, adding it at most once and
         * removing it when items appear.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (fragment.items.isEmpty()) {
                if (fragment.noItemsView == null) {
                    fragment.noItemsView = fragment.getNoItemsView();
                    fragment.mainView.addView(fragment.noItemsView);
                }
            } else {
                if (fragment.noItemsView != null) {
                    fragment.mainView.removeView(fragment.noItemsView);
                    fragment.noItemsView = null;
                }
            }
        }

    }

}
