package com.zenmetix.android.controller.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity.InfoLevel;
import com.zenmetix.android.controller.shop.ShopProductDetailFrag;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity.DisplayMode;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.products.ProductBarcodeLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.products.WayfindingProductLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.quicklist.QuickListEvent;
import com.zenmetix.android.sdk.eventbus.events.quicklist.QuickListNewItemCountChangedEvent;
import com.zenmetix.android.sdk.eventbus.events.store.CurrentStoreLoadedEvent;
import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.QuickListItem;
import com.zenmetix.android.sdk.model.product.QuickListItem.ItemType;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.network.manager.QuickListManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.DialogOkCancel;
import com.zenmetix.android.view.LocationButton;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Quick List screen: shows the saved list, takes new items from the add screen and the scanner,
 * and has an edit mode for selecting and removing rows. Items coming back from other screens are
 * queued and only applied in onResume, once this fragment is visible again.
 */
public class ToolsQuickListFrag extends BaseListFragment<QuickListItem> implements ToolsAddToQuickListFrag.ItemAdded, ToolsScannerFrag.OnScan {

    private static final String TAG = ToolsQuickListFrag.class.getSimpleName();
    private static final boolean DO_STRESS_TEST = false;
    private static final String STRESS_TEST_SEARCH_TERM = "hammer";
    public static final String QUICK_LIST = "Quick List";

    public static ToolsQuickListFrag newInstance() {
        return new ToolsQuickListFrag();
    }

    public static final String ITEMS_REMOVED = " items removed";

    public static final String CHANGE_STORE = "Change Store";
    public static final String ADD_ITEM = "Add Item";
    public static final String SCAN_ITEM = "Scan Item";
    public static final String REMOVE_ITEM = "Remove Item";
    public static final String REMOVE_ITEMS = "Remove Items";
    public static final String REMOVE_ALL_ITEMS = "Remove All Items";

    @Override
    public BackStack getBackStack() {
        return BackStack.TOOLS;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.quickList;
    }

    private String productBarcode;
    /**
     * Insertion-ordered set, so select-all followed by toggles keeps no duplicates, and removal
     * walks items in the order they were selected.
     */
    private LinkedHashSet<QuickListItem> selectedItems = new LinkedHashSet<>();
    /**
     * Filled by onItemAdded and by a barcode lookup. It is drained and cleared by addPendingItems.
     */
    private ArrayList<QuickListItem> itemsToAdd = new ArrayList<>();
    /**
     * When true, addPendingItems shows the "added" message. It is never reset to false after
     * showing, so only the next onItemAdded or a successful lookup changes it.
     */
    private boolean notifyUser = false;
    boolean editMode = false;
    private ListView quickList;
    private boolean allSelected = false;
    @InjectView(R.id.empty_view_no_content) View emptyListView;
    @InjectView(R.id.information_view_layout) RelativeLayout informationLayout;
    @InjectView(R.id.information_view_text) StyledTextView informationText;
    @InjectView(R.id.empty_view_error_information) RelativeLayout errorInformationLayout;
    @InjectView(R.id.items_selected) StyledButton itemsSelected;
    @InjectView(R.id.edit_header) LinearLayout selectedLayout;
    @InjectView(R.id.items_selected_check) ImageView itemsSelectedCheck;
    @InjectView(R.id.items_selected_check_divider) View items_selected_check_divider;
    @InjectView(R.id.edit_footer) LinearLayout removeLayout;
    @InjectView(R.id.select_all) StyledButton selectAll;
    @InjectView(R.id.button_quick_list_map) StyledButton mapButton;
    AnalyticsManager analyticsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        analyticsManager = AnalyticsManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.frag_quicklist, container, false);

        quickList = (ListView)ButterKnife.findById(view, R.id.tools_quick_list);
        // The intro header must be added before setup attaches the adapter, since a ListView takes
        // header views before its adapter is set.
        quickList.addHeaderView(inflater.inflate(R.layout.include_quicklist_intro, null));
        setup(quickList, R.layout.list_item_quicklist, true);
        // Injection runs after the inflate, so updateEmptyListView and the action bar below can
        // use the injected views.
        ButterKnife.inject(this, view);
        updateActionBarForMe();
        updateEmptyListView();

        return view;
    }

    @Override
    public void initializeItemView(final QuickListItem item, final View view) {
        // Rows are recycled, so the holder is cached in the view tag and listeners and visibility
        // are reset on every bind.
        Holder holder = (Holder) view.getTag();
        if (holder == null) {
            holder = new Holder(view);
            view.setTag(holder);
        }

        // Both start hidden and are shown below only when the item has a product or a location, so
        // a recycled row keeps no stale state.
        holder.locationButton.setVisibility(View.GONE);
        holder.imageContainer.setVisibility(View.GONE);

        holder.productName.setText(item.getDescription());

        holder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    toggleSelectedItem(item, view);
                } else {
                    if (item.getProduct() != null) {
                        activateNewFragment(ShopProductDetailFrag.newInstance(item.getProduct()));
                    }
                }
            }
        });

        if (item.getType() == ItemType.PRODUCT) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // Assumes every PRODUCT item carries a product with image URLs.
            holder.image.setImageUrl(item.getProduct().getImageURLs().getLargeThumbnail(), NetworkManager.getImageLoader());
        }

        if (item.getLocation() != null) {
            holder.locationButton.setLocation(item.getLocation());
            // The location listener is set only when a location exists. A recycled row keeps the
            // earlier listener, but the button stays hidden.
            holder.locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        toggleSelectedItem(item, view);
                    } else {
                        Product product = item.getProduct();
                        if (product != null) {
                            analyticsManager.locationClicked(QUICK_LIST, product);
                        }

                        Mappable mappable = item.getMappable();
                        AnalyticsManager.getInstance().locationClicked(QUICK_LIST, mappable);
                        InteractiveStoreMapActivity.start(getActivity(), mappable);
                    }
                }
            });
        }

        updateSelectedState(item, view);

        // Copy kept for the long-click listener. The view parameter is already final, so this is
        // the same row view.
        final View fview = view;
        holder.productName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                    /* Select the item that was "long pressed" */
                toggleSelectedItem(item, fview);

                // A long press first selects the row, then enters edit mode. If this was the only
                // selected row and it gets deselected, toggleSelectedItem has already cancelled
                // edit mode before this check.
                if (!editMode) {
                    enterEditMode();
                }
                return true;
            }
        });
    }

    private void updateStoreLocation(Store store) {
        Log.v(TAG, "updateStoreLocation");

        Store currentStore = SharedPreferencesManager.getInstance().getCurrentStore();
        // The list is reloaded only when the loaded store differs from the stored current one.
        if (!store.equals(currentStore)) {
            reset();
        }
        // Otherwise, no-op
    }

    @Override
    public void startLoadingData(int startIndex, int fetchLimit) {
        Log.v(TAG, "startLoadingData");
        QuickListManager.getInstance().loadQuickList();
    }

    @Subscribe
    public void onDataLoaded(QuickListEvent event) {
        Log.v(TAG, "onDataLoaded");

        // TODO: Can this error cleanup be made more generic?
        if (event.isError() && isResumed()) {
            // The shared flag makes sure the fetch error is shown once, not on every failed event.
            // No dialog is shown while paused.
            if (!QuickListManager.getInstance().testAndSetAlreadyNotifiedUserAboutUpdateProblem()) {
                new DialogOk(getActivity(), getString(R.string.warning_dialog_title), getString(R.string.unable_to_fetch_quick_list), null).show();
            }
        }

        // Data is replaced even on error, so the list shows whatever the event carries.
        replaceAllData(event.getData());
        setAllDataLoaded(true);
        updateEmptyListView();
        showActionBarProgressIndicator(event.changed);
    }

    @Subscribe
    public void onProductLookup(ProductBarcodeLookupEvent event) {
        // Lookup events are shared on the bus, and only replies to this fragment's own request are
        // handled.
        if (event.doesNotMatch(eventId)) {
            return;
        }

        Log.v(TAG, "onProductLookup " + event.isError());

        hideProgressIndicator();

        if (event.isError()) {
            showNoProductFoundDialog();
        } else {
            Product product = event.getData();

            if (product == null) {
                showNoProductFoundDialog();
            } else {
                itemsToAdd.add(new QuickListItem(product));
                notifyUser = true;
                addPendingItems();
            }
        }
    }

    @Override
    public boolean onScan(String barcodeText) {
        Log.v(TAG, "ToolsQuickListFrag.onScan " + barcodeText);

        // The barcode is only stored here. The lookup starts in onResume, after the scanner screen
        // has closed. Returning false rejects the scan.
        productBarcode = ProductsManager.getProductBarcodeFromScannedBarcode(barcodeText);
        if (productBarcode == null) {
            return false;
        }
        return true;
    }

    @Override
    public void onItemAdded(QuickListItem newQuickListItem, boolean isCatalogScan) {
        itemsToAdd.add(newQuickListItem);
        notifyUser = isCatalogScan;
    }

    private void addPendingItems() {
        for (QuickListItem itemToAdd : itemsToAdd) {
            QuickListManager.getInstance().addItem(itemToAdd, false);
            // Inserting at index 0 in order puts the last queued item first. For example, A then B
            // ends up as B, A.
            addItem(0, itemToAdd);  // For the newest items go to the top of the list
        }
        itemsToAdd.clear();
        updateEmptyListView();

        if (notifyUser) {
            showInfoMessage(R.string.information_dialog_title, R.string.added_to_quick_list, InfoLevel.Success);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume()");

        // Only one pending action runs per resume: queued items first, then a scanned barcode,
        // otherwise the new-item count is cleared and the list reloaded.
        if (!itemsToAdd.isEmpty()) {
            addPendingItems();
        } else if (productBarcode != null) {
            // A full list blocks the lookup, and the barcode is still dropped at the end of this
            // method.
            if (QuickListManager.getInstance().quickListIsFull()) {
                showInfoMessage(R.string.warning_dialog_title, R.string.quick_list_is_full, InfoLevel.Error);
            } else {
                ProductsManager.fetchProductByBarcode(eventId, productBarcode);
                showProgressIndicator();
            }
        } else {
            // Update the New items view when the Quick List is shown:
            if (SharedPreferencesManager.getInstance().getQuickListNewItemsCount() > 0) {
                // The count is written straight to preferences, then other screens are told
                // through the bus.
                SharedPreferencesManager.getInstance().editor.putInt("quickListNewItemsCount", 0).apply();
                EventBusImpl.getInstance().post(new QuickListNewItemCountChangedEvent());
            }

            reset();
        }
        // Cleared in every branch, so a scan triggers at most one lookup.
        productBarcode = null;

        updateActionBarForMe();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(TAG, "onPause()");

        // Leaving the screen always drops the selection and restores the tab and action bars.
        cancelEditMode();
    }

    @Override
    public void updateActionBarForMe() {
        Log.v(TAG, "updateActionBarForMe");
        ActionBarManager actionBarManager = ((LowesApplication)getActivity().getApplication()).actionBarManager;
        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);
        actionBarManager.setTitle(QUICK_LIST);
        actionBarManager.setMiddleView(ActionBarManager.MiddleView.TITLE);
        actionBarManager.setMenuItemSearchVisible(true);
        // The edit menu appears only when the list has items.
        if (getItemCount() > 0) {
            actionBarManager.setMenuItemEditSubMenuVisible(true);
        }
        actionBarManager.refresh();
    }

    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu_edit) {
            enterEditMode();
            return true;
        } else {
            return super.onActionBarItemSelected(item);
        }
    }

    // TODO: extract to super class?
    @OnClick(R.id.action_menu_search)
    public void onSearch(View view) {
        activateNewFragmentForResult(ToolsAddToQuickListFrag.newInstance());
    }

    @OnClick(R.id.select_all)
    public void onSelectAll(View view) {
        // The button reads "remove all" once everything is selected, and a second press then
        // clears the selection and leaves edit mode.
        if (allSelected) {
            cancelEditMode();
        } else {
            selectedItems.addAll(getData());
            notifyDataSetChanged();
            updateNumberOfSelectedItems();
        }
    }

    @OnClick(R.id.remove_selected_items)
    public void onRemove(View view) {
        int numItemsSelected = selectedItems.size();
        // With no selection, only a warning is shown.
        if (numItemsSelected == 0) {
            showInfoMessage(getResources().getString(R.string.warning_dialog_title),
                    getResources().getString(R.string.no_items_selected),
                    InfoLevel.Warning);
        } else if (numItemsSelected == getItemCount()) {
            DialogOkCancel.DialogResultHandler dialogResultHandler = new DialogOkCancel.DialogResultHandler() {
                @Override
                public void finishOk() {
                    removeObjects();
                }

                @Override
                public void finishCancel() {
                }
            };

            DialogOkCancel dialog = new DialogOkCancel(getActivity(), getActivity().getResources().getString(R.string.remove_quick_list_message), getActivity().getResources().getString(R.string.remove_quick_list_message_line_2), dialogResultHandler);
            dialog.setOkButtonText(getActivity().getResources().getString(R.string.remove_quick_list_ok));
            dialog.setCancelButtonText(getString(R.string.dialog_ok_cancel_button_cancel));
            dialog.show();
        } else {
            removeObjects();
        }
    }

    public void onChangeStore(View view) {
        activateNewFragment(StoreFindFrag.newModalInstance());
    }

    @OnClick(R.id.button_scan_item)
    public void onScanClicked(View view) {
        BaseFragment newFragment = ToolsScannerFrag.newInstance(false);
        // The target fragment lets the scanner send onScan back to this fragment.
        newFragment.setTargetFragment(this, 0);     // Including this because the scan should return a result to this fragment
        activateNewFragment(newFragment);
    }

    @OnClick(R.id.button_quick_list_map)
    public void onMap(View view) {
        InteractiveStoreMapActivity.start(getActivity(), DisplayMode.QUICK_LIST, QuickListManager.getMappables(getData()));
    }

    private void updateEmptyListView() {
        Log.v(TAG, "updateEmptyListView");
        int size = getItemCount();
        if (size == 0) {
            // Header dividers are turned off while empty, so the intro header shows no trailing
            // divider.
            quickList.setHeaderDividersEnabled(false);
            emptyListView.setVisibility(View.VISIBLE);
        } else {
            emptyListView.setVisibility(View.GONE);
            quickList.setHeaderDividersEnabled(true);

            // The map button needs at least two items and permission to show product locations.
            // Every other path hides it.
            if (BCPManager.getInstance().canDisplayProductLocations(null) && size > 1) {
                mapButton.setVisibility(View.VISIBLE);
                return;
            }
        }

        mapButton.setVisibility(View.GONE);
    }

    private void showNoProductFoundDialog() {
        new DialogOk(getActivity(),
                getActivity().getResources().getString(R.string.warning_dialog_title),
                getActivity().getResources().getString(R.string.no_position_found),
                null).show();
    }

    private void updateSelectedState(QuickListItem item, View view) {
        Holder holder = (Holder) view.getTag();

        int primaryColor = getResources().getColor(item.getType() == ItemType.PRODUCT ? R.color.quicklist_item_product_item : R.color.quicklist_item_user_generated);
        int primaryColorSelected = getResources().getColor(R.color.quick_list_body_color);
        int selectedItemColorBackground = getResources().getColor(R.color.quicklist_item_selected_background_color);

        // Re-adding or removing an item that is already in or out of the set changes nothing. This
        // method only applies the colors for the current state.
        if (selectedItems.contains(item)) {
            selectedItems.add(item);
            view.setBackgroundColor(selectedItemColorBackground);
            holder.productName.setTextColor(primaryColorSelected);
        } else {
            selectedItems.remove(item);
            // Unselected rows use the selected text color as their background, so the two states
            // swap colors.
            view.setBackgroundColor(primaryColorSelected);
            holder.productName.setTextColor(primaryColor);
        }
    }

    final void toggleSelectedItem(QuickListItem item, View view) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }

        updateSelectedState(item, view);

		/* update the selected items header */
        updateNumberOfSelectedItems();

		/* if no items are selected any more, cancel the edit mode */
        if (selectedItems.size() == 0) {
            cancelEditMode();
        }

    }

    @Subscribe
    public void onStoreChange(CurrentStoreLoadedEvent newCurrentStoreLoadedEvent) {
        if (newCurrentStoreLoadedEvent.store != null) {
            updateStoreLocation(newCurrentStoreLoadedEvent.store);
        }
    }

    @Subscribe
    public void maxoutQuickList(WayfindingProductLookupEvent evt) {
    }

    final void removeObjects() {
        // The count is taken before cancelEditMode clears the set and is used in the success
        // message.
        int numItemsSelected = selectedItems.size();

        int quickListCount = getItemCount();

        // Each item is removed from both the adapter and the stored list.
        for (QuickListItem item : selectedItems) {
            removeItem(item);
            QuickListManager.getInstance().deleteItem(item);
        }

        cancelEditMode();
        updateEmptyListView();

        showInfoMessage(getString(R.string.information_dialog_title), StringFormatUtil.getChoiceString(R.string.num_items, numItemsSelected), InfoLevel.Success);

        updateActionBarForMe();
    }

    /**
     * The selection header and remove footer replace the tab and action bars while editing.
     */
    final void enterEditMode() {
        editMode = true;
        selectedLayout.setVisibility(View.VISIBLE);
        removeLayout.setVisibility(View.VISIBLE);

        // hide the tab bar
        getBaseActivity().hideTabBar();

        // hide the actionbar
        getBaseActivity().hideActionBar();

        // Make sure the selected items count is correct.
        updateNumberOfSelectedItems();
    }

    private void cancelEditMode() {
        editMode = false;
        selectedLayout.setVisibility(View.GONE);
        removeLayout.setVisibility(View.GONE);

        // show the tab bar
        getBaseActivity().showTabBar();

        getBaseActivity().showActionBar();

        // The selection is cleared before the redraw, so every row is rebound to its unselected
        // colors.
        selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        // Back leaves edit mode and is consumed. Otherwise the caller handles it.
        if (editMode) {
            cancelEditMode();
            return true;
        } else {
            return false;
        }
    }

    private void updateNumberOfSelectedItems() {
        itemsSelectedCheck.setVisibility(View.GONE);
        items_selected_check_divider.setVisibility(View.GONE);
        int numberOfSelectedItems = selectedItems.size();

        // An empty list with no selection also counts as all selected, so the button would read
        // "remove all".
        if (numberOfSelectedItems == getItemCount()) {
            selectAll.setText(getActivity().getText(R.string.remove_all_allabel));
            allSelected = true;
        } else {
            selectAll.setText(R.string.select_all_allabel);
            allSelected = false;
        }

        String item = getActivity().getText(R.string.header_quicklist_items_selected_item).toString();

        // This text is always overwritten below. It is the "none" text for zero items and "count
        // plus label" otherwise.
        itemsSelected.setText(String.valueOf(numberOfSelectedItems));
        if (numberOfSelectedItems == 0) {
            itemsSelected.setText(getActivity().getText(R.string.header_quicklist_items_selected_none));
        } else {
            itemsSelectedCheck.setVisibility(View.VISIBLE);
            items_selected_check_divider.setVisibility(View.VISIBLE);
            // Plural label for more than one item, for example "2" plus the plural label.
            if (numberOfSelectedItems > 1) {
                item = getActivity().getText(R.string.header_quicklist_items_selected_items).toString();
            }

            String abstractDescription = String.format("%d %s", new Object[]{Integer.valueOf(numberOfSelectedItems), item});
            itemsSelected.setText(abstractDescription);
        }
    }

    static class Holder {

        @InjectView(R.id.imageView) NetworkImageView image;
        @InjectView(R.id.progress) ProgressBar progressBar;
        @InjectView(R.id.image_container) View imageContainer;
        @InjectView(R.id.productName) StyledTextView productName;
        @InjectView(R.id.location_info) LocationButton locationButton;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
