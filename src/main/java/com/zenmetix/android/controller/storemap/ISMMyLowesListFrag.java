package com.zenmetix.android.controller.storemap;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.base.RootFragment;
import com.zenmetix.android.controller.mylowes.account.SignInFrag;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity.BaseActivityDelegate;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity.DisplayMode;
import com.zenmetix.android.controller.storemap.MapPagerFragment.IsInitialTab;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLRegistrationEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLListItemsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.MLListsRetrievedEvent;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.model.FolderItem;
import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.MLListManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.view.DialogOk;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Fragment with the MyLowes list
 */
public class ISMMyLowesListFrag extends RootFragment implements
        BaseActivityDelegate, IsInitialTab {

    /**
     * Counts the item requests still pending from onDataLoaded(MLListsRetrievedEvent); set to the
     * folder count there and decremented per items response.
     */
    private static final String TAG = ISMMyLowesListFrag.class.getSimpleName();
    private int folderItemUpdatesInProgress;
    /** Identifies the answers to this tab's list requests on the event bus. */
    private final EventId eventId = new EventId();
    /** Identifies the answers to the current batch of product lookups on the event bus. */
    private EventId productEventId = new EventId();
    boolean firstResume = true;
    ProgressBar progressBar;
    private ListView listView;
    BaseAdapter adapter;
    /**
     * Parallel to folderItems: index i of both lists refers to the same folder, with the default
     * folder kept at index 0.
     */
    ArrayList<String> folders = new ArrayList<String>();
    ArrayList<ArrayList<Mappable>> folderItems = new ArrayList<ArrayList<Mappable>>();

    /** the selected folder in the list -- saved to be restored */
    @InstanceState
    String selectedFolder;
    boolean folderLoadInProgress;
    /**
     * The in-stock products for selectedFolder, filled as product lookups return; replaced on
     * every postAvailableItems call.
     */
    ArrayList<Mappable> availableItems;
    /**
     * Counts the product lookups still pending for the current folder; the selected event is
     * posted only when it reaches zero.
     */
    int productLoadsInProgress;
    private boolean isIntialTab = false;
    /**
     * Caches the available items per folder name so that reselecting a folder posts at once
     * without new product lookups.
     */
    HashMap<String, ArrayList<Mappable>> availableItemsMap;

    public ISMMyLowesListFrag() {
        availableItemsMap = new HashMap<String, ArrayList<Mappable>>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InteractiveStoreMapActivity) getActivity())
                .setBaseActivityDelegate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ism_mylowes, null);
        progressBar = ButterKnife.findById(v, R.id.progress);
        listView = ButterKnife.findById(v, R.id.lv_item_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicks are ignored until every folder's items have arrived, because folderItems
                // may still be filling and positions could point at empty lists.
                if (!folderLoadInProgress){
                    selectedFolder = folders.get(position);
                    adapter.notifyDataSetChanged();

                    ArrayList<Mappable> items = folderItems.get(position);
                    postAvailableItems(items);
                }

            }
        });
        adapter = new FolderAdapter(this);
        listView.setAdapter(adapter);
        // Signed-out users see the sign-in child fragment instead of the folder list; after a
        // state restore the fragment manager already holds it, so it is only added on a fresh
        // create.
        if (!AccountManager.getInstance().isAuthenticated()) {
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.ism_mylowes_child, new SignInFrag())
                        .addToBackStack((String) null).commit();
            }
            listView.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Load available products from list items in MyLowes list
     * @param items the list of mylowes items
     */
    final void postAvailableItems(final ArrayList<Mappable> items) {
        if (productLoadsInProgress > 0) {
            productEventId = new EventId();
            productLoadsInProgress = 0;
            hideProgressIndicator();
        }

        // A cached folder reuses its earlier result; note that the cache is keyed by folder name,
        // so two folders with the same name share one entry.
        if(availableItemsMap.containsKey(selectedFolder)) {
            availableItems = availableItemsMap.get(selectedFolder);
            postSelectedEvent();
        }else{
            // Only items that have a store location are looked up, one request per item, all
            // sharing productEventId so onProductLoaded can match the replies.
            productLoadsInProgress = 0;
            availableItems = new ArrayList<Mappable>();

            for (Mappable mappable : items) {
                FolderItem item = (FolderItem)mappable;
                if (item.getLocation() != null){
                    productLoadsInProgress++;
                    ProductsManager.fetchProductByRecordID(productEventId, item.getCatEntryId());
                }

            }
            // With no located items nothing is fetched, so the (empty) result is posted right away
            // instead of waiting for a reply that never comes.
            if (productLoadsInProgress > 0)
                showProgressIndicator();
            else {
                postSelectedEvent();
            }
        }
    }

    @Subscribe
    public void onProductLoaded(ProductRecordIDLookupEvent event){
        if (event.doesNotMatch(productEventId))
            return;
        // Each reply, success or error, counts down once so the batch always completes; failed and
        // out-of-stock products are dropped.
        productLoadsInProgress--;
        if (!event.isError()) {
            Product product = event.getData();
            if (!product.isOutOfStock())
                availableItems.add(product);
        }
        // The last reply sorts and posts the whole batch, e.g. three lookups with one out of stock
        // post two items.
        if (productLoadsInProgress == 0){
            hideProgressIndicator();
            Collections.sort(availableItems, new MappableComparator());
            postSelectedEvent();
        }
    }

    /**
     * Builds and posts the map item selected event
     */
    private void postSelectedEvent(){
        // Stores the result in the cache before posting; an empty list posts a null selected item.
        availableItemsMap.put(selectedFolder, availableItems);
        EventBusImpl.getInstance().post(
                new MapItemSelectedEvent(DisplayMode.MY_LOWES,
                        availableItems,
                        availableItems.isEmpty() ? null : availableItems.get(0), selectedFolder).setHasNewData());
    }

    /**
     * Display a new fragment in the child fragment manager.
     *
     * @param fragment
     *            the fragment to display
     */
    @Override
    public void activateNewFragment(BaseFragment fragment) {
        getChildFragmentManager().beginTransaction()
                .add(R.id.ism_mylowes_child, fragment)
                .addToBackStack((String) null).commit();
    }

    /**
     * This method shows the progress indicator
     */
    @Override
    public void showProgressIndicator() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * This method hides the progress indicator
     */
    @Override
    public void hideProgressIndicator() {
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Method to handle back presses on child fragments
     * @return true if the back press was handled by a child fragment
     */
    @Override
    public boolean onBackPressed() {
        FragmentManager fm = getChildFragmentManager();
        // At least two entries are needed to pop back to something; when signed in a second pop
        // also removes the sign-in entry underneath.
        if (fm.getBackStackEntryCount() >= 2) {
            fm.popBackStack();
            if (AccountManager.getInstance().isAuthenticated()) {
                fm.popBackStackImmediate();
            }
            return true;
        }
        return false;
    }

    /* ===== changes to account situation ===== */
    @Subscribe
    public void authenticateSignInEvent(MLAuthenticateEvent event) {
        if (event.isError())
            return;
        // pop the sign-in view and refresh this view for the signed-in user
        getChildFragmentManager().popBackStackImmediate();
        handleSignIn();
    }
    @Subscribe
    public void registrationEvent(MLRegistrationEvent event) {
        if (event.isError())
            return;
        handleSignIn();
    }

    private void handleSignIn() {
        loadFolders();
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens once on the first resume and is undone only in onDestroy, so events
        // keep arriving while the fragment is paused.
        if (firstResume) {
            firstResume = false;
            EventBusImpl.getInstance().register(this);
            if (AccountManager.getInstance().isAuthenticated())
                loadFolders();
        }

    }

    /**
     * Load folders from MyLowes
     */
    private void loadFolders() {
        folderLoadInProgress = true;
        MLListManager.getInstance().getLists(eventId);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusImpl.getInstance().unregister(this);

    }

    /**
     * Load the folder items if folder loads are successful
     * @param event MLListsRetrievedEvent retrieved event
     */
    @Subscribe
    public void onDataLoaded(final MLListsRetrievedEvent event) {
        if (event.doesNotMatch(eventId))
            return;

        if (event.isError()) {
            Log.v(TAG, "Error loading MyLowe's lists " + event.getErrorData().toString());
            folderLoadInProgress = false;
            progressBar.setVisibility(View.GONE);
        } else {
            // A reload replaces both parallel lists together so their indexes stay aligned.
            folders.clear();
            folderItems.clear();
            Log.v(TAG, "Succesfully loaded MyLowe's lists " + folders.size());
            ArrayList<Folder> folderList = (ArrayList) event.getData();
            // Set before any item request is sent, so each MLListItemsRetrievedEvent reply can
            // count it down.
            folderItemUpdatesInProgress = folderList.size();
            for (Folder folder : folderList) {
                String idx = folder.getName();
                // The default folder is inserted at the front of both lists to keep it first in
                // the list view.
                if (folder.isDefault()) {
                    folders.add(0, idx);
                    folderItems.add(0, new ArrayList<Mappable>());
                } else {
                    folders.add(idx);
                    folderItems.add(new ArrayList<Mappable>());
                }
                MLListManager.getInstance().getListItems(eventId,
                        folder.getId(), true);
            }
            adapter.notifyDataSetChanged();
            if (folderItemUpdatesInProgress == 0) {
                folderLoadInProgress = false;
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Method called when the folder item retrieval api is called successfully
     * @param event the item retrieval event
     */
    @Subscribe
    public void onDataLoaded(MLListItemsRetrievedEvent event){
        if (event.doesNotMatch(eventId))
            return;

        folderItemUpdatesInProgress--;
        // The load counts as finished once the last reply arrives.
        folderLoadInProgress = folderItemUpdatesInProgress > 0;
        if (event.isError()) {
            Log.e(TAG, "Error loading MyLowe's list items "
                    + event.getErrorData().toString());
            (new DialogOk(getActivity(), R.string.label_msg_error_occurred,
                    R.string.label_search_unavailable, null)).show();
            // One failed items request ends the whole load: counters are cleared so the list
            // accepts clicks and the progress bar hides, and later replies drive the counter below
            // zero, which still reads as not in progress.
            folderItemUpdatesInProgress = 0;
            folderLoadInProgress = false;
        } else {
            ArrayList<FolderItem> data = (ArrayList) event.getData();
            Log.v(TAG, "ML list items loaded successfully " + data.size());
            // An empty list carries no parent folder, so its folder cannot be found; its entry in
            // folderItems stays empty.
            if (!data.isEmpty()) {
                String folderName = data.get(0).getParentFolder().getName();
                // Folders are matched by name, so items from two folders with the same name land
                // in the first of them.
                int folderId = folders.indexOf(folderName);
                ArrayList<Mappable> l = folderItems.get(folderId);
                for (FolderItem fi : data) {
                    Log.v(TAG, "ML list item " + fi.getFullDescription());
                    // Items without a location cannot be placed on the map and are left out.
                    if (fi.getLocation() != null){
                        l.add(fi);
                    }
                }
                Collections.sort(l, new MappableComparator());

                // Load the store location of the selected item
                if (isIntialTab) {
                    if (folderName.equals(selectedFolder)) {
                        isIntialTab = false;
                        if (!l.isEmpty()) {
                            postAvailableItems(l);
                        }
                    }

                }
            }
        }
        if (!folderLoadInProgress){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onItemSelected(MapItemSelectedEvent event) {
        // Another folder or tab selected something, so this list clears its radio mark.
        if (this.selectedFolder != null && !this.selectedFolder.equals(event.getFolderName())) {
            this.selectedFolder = null;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the selected folder.
     * @param selectedFolder  the selected folder
     */
    public void setSelectedFolder(String selectedFolder) {
        this.selectedFolder = selectedFolder;
    }

    /**
     * Listview adapter for folders
     */
    class FolderAdapter extends BaseAdapter {
        final ISMMyLowesListFrag fragment;

        FolderAdapter(ISMMyLowesListFrag parent) {
            this.fragment = parent;
        }

        @Override
        public int getCount() {
            return fragment.folders.size();
        }

        @Override
        public Object getItem(int position) {
            return fragment.folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null)
                convertView = View.inflate(fragment.getActivity(),
                        R.layout.row_ism_mylowes, null);
            TextView tvFolderName = ButterKnife.findById(convertView, R.id.tv_title);
            String folderName = fragment.folders.get(position);
            tvFolderName.setText(folderName);
            ImageView ivCheckMark = ButterKnife.findById(convertView, R.id.iv_check);
            // The check mark follows the fragment's selectedFolder, so notifyDataSetChanged is
            // needed after it changes.
            ivCheckMark.setImageResource(folderName.equals(selectedFolder) ? R.drawable.radio_on : R.drawable.radio_off);

            return convertView;

        }

    }

    /**
     * Marks this fragment as the initial tab, so that the items of the
     * selected folder are posted once they are loaded.
     */
    @Override
	public void setIsInitialTab() {
		isIntialTab = true;
	}
}
