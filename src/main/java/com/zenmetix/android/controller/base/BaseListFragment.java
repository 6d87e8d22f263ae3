package com.zenmetix.android.controller.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This class inherits <code>BaseFragment</code>. It provides following functionalities:
 * <ul>
 * <li>Provides ability to observe load more gesture on given <code>AbsListView</code></li>
 * <li>Calls abstract method to fetch next set of data</li>
 * <li>Hides progress indicator</li>
 * <li>Uses an adapter that inflates item views only when no view is recycled</li>
 * </ul>
 * To achieve above functionality, do below       
 * <ul>
 *  <li>Call <code>setup</code> method to bind the List View and and layout it should use to inflate
 *  item views</li>
 *  <li>Implement <code>startLoadingData</code> method. It is called when client wants to fetch more
 *  items.</li>
 *  <li>Implement <code>initializeItemView</code> method. It is called when a row is being drawn. It   
 *  should set the item properties to the views in the row.</li>
 *  <li>When data loading completes, call <code>finishLoadingData</code> or 
 *  <code>replaceAllData</code> to indicate loading compeletion</li>
 *  <li>In case of service error, call <code>onServiceError</code> method to provide a generic way 
 *  to handle the error</li>
 *  <li>Following are optional methods to override if you want to add additional functionality to 
 *  this list<br/>
 *      <ul>
 *          <li><code>setFetchSize</code>: Sets fetch size which is sent to 
 *          <code>startLoadingData</code> and calculate whether data should be loaded or not</li>
 *          <li><code>onItemClick</code>: This method is called when an item is clicked. In order
 *          to activate this feature, set <code>useDefaultItemClickHandler</code> to true in call
 *          to <code>setup(..)</code> method.</li>
 *      </ul>
 *  </li>
 * </ul>
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    /**
     * Used as the fetch size until setFetchSize is called. With this default, scrolling to index
     * 10 of 20 loaded items requests more data, because 15 + 10 > 20.
     */
    protected static final int DEFAULT_FETCH_SIZE = 15;
    
    /**
     * Specifies data items
     */
    ArrayList<T> data = new ArrayList<T>();
    
    /**
     * Specifies number of items to fetch everytime more data is fetched
     */
    @InstanceState
    private int fetchSize = DEFAULT_FETCH_SIZE;
    
    /**
     * Specifies start position for a fetch
     */
    @InstanceState
    private int startIndex;

    /**
     * Specifies view adapter
     */
    private BaseAdapter adapter;
    
    /**
     * Specifies visual list view
     */
    private AbsListView listView;
    
    /**
     * Specifies whether all the data has been loaded
     */
    @InstanceState
    private boolean allDataLoaded;
    
    /**
     * True between the call to startLoadingData and the next finish, replace or error call. It
     * blocks overlapping fetches, and it is saved with the instance state so onStart can show the
     * progress indicator again.
     */
    @InstanceState
    private boolean isLoading;
    
    /**
     * Ensures initialize runs only on the first onResume, not on every resume. Because it is saved
     * with the instance state, a restored fragment relies on reset instead.
     */
    @InstanceState
    private boolean isInitialized;
        
    private static final String TAG = BaseListFragment.class.getSimpleName();
    
    /**
     * Provides access to the bound data
     */
    public ArrayList<T> getData() {
        return data;
    }


    /**
     * When dealing with paged services, the should call <code>setAllDataLoaded</code> method
     * to indicate that the list bound to the list view is complete.
     */
    public final void setAllDataLoaded(boolean allDataLoaded) {
        this.allDataLoaded = allDataLoaded;
    }
    
    /**
     * Checks whether all the items are loaded
     */
    public boolean isAllDataLoaded() {
        return allDataLoaded;
    }
    
    /**
     * Provides access to the internal list view
     */
    public final AbsListView getListView() {
        return this.listView;
    }

    /**
     * Call this method to kick off the binding process between the given list view and the given
     * item layout. 
     * 
     * @param listView
     * @param itemLayoutId
     * @param useDefaultItemClickHandler Indicates whether default click handler should be
     *              registered or not. If it is set to true, it registers handler for click 
     *              event and calls <code>onItemClick</code> method.
     */
    public final void setup(AbsListView listView, int itemLayoutId,
            boolean useDefaultItemClickHandler) {
        this.listView = listView;
        this.listView.setOnScrollListener(new ScrollListener());
        this.adapter = new Adapter(itemLayoutId, useDefaultItemClickHandler);
        this.listView.setAdapter(this.adapter);
    }
    
    /**
     * This method is called when an item is clicked if  <code>useDefaultItemClickHandler</code>
     * is set to true in call to <code>setup(...)</code> method. It is possible to ignore this method
     * and provide a custom handler by using <code>setup</code> method and setting 
     * <code>useDefaultItemClickHandler</code> to false.
     * @param index 0-based index
     * @param data
     */
    public void onItemClick(int index, T data) {}

    /**
     * Checks whether next set of data should be fetched or not based on given index
     * @param index
     * @return
     */
    protected boolean shouldLoadMoreData(int index) {
        // Requests more once the visible end comes within fetchSize of the loaded count. For
        // example, with fetchSize 15 and 30 items loaded, it fires when the index passes 15. The
        // adapter must exist, so setup must be called first.
        return !this.allDataLoaded
               && !this.isLoading
               && this.fetchSize + index > this.adapter.getCount(); 
    }
    
    /**
     * This method is called when a fragment is shown for the first time. Override this method
     * to initialize the data in the fragment. 
     * 
     * By default, this calls loadMoreData method.
     */
    public void initialize() {
            loadMoreData();
    }
    
    /**
     * Called when additional data is wanted by the list view
     */
    final void loadMoreData() {
        // Guards against duplicate requests. The progress indicator is shown only when the list is
        // empty, so later pages load without blocking the list.
        if(!isLoading && !allDataLoaded) {
            isLoading = true; 
            if(data.size() == 0) {
                showProgressIndicator();
            }
            startLoadingData(startIndex, fetchSize);            
        }
    }

    
    /**
     * Call this method when the additional data has finished loading to indicate that the data has been loaded.
     * This causes the list view to rebind the data added to the internal list.
     *
     * @param newItems for <code>allDataLoaded</code> flag set, call <code>setAllDataLoaded</code>
     * method.
     */
    public void finishLoadingData(Collection<T> newItems) {
        Log.v(TAG, "finishLoadingData");
        isLoading = false;
        hideProgressIndicator();
        
        if (newItems != null) {
            // startIndex moves forward by the number of items actually received, not by fetchSize,
            // so a short page still gives the right next offset. A null collection only clears the
            // loading state.
            startIndex += newItems.size();
            this.data.addAll(newItems);
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Call this method to replace data bound to the list view. This is similar to finishLoadingData,
     * except rather than appending newly loaded list view bound item list, it replaces the entire
     * list being bound to the list view.
     * 
     * 
     * @param newItems
     */
    public void replaceAllData(Collection<T> newItems) {
        Log.v(TAG, "replaceAllData");
        isLoading = false;
        hideProgressIndicator();

        // A null collection leaves the list empty with startIndex at 0, and the adapter is
        // refreshed in either case.
        startIndex = 0;
        this.data.clear();
        
        if(newItems != null) {
            startIndex = newItems.size();
            this.data.addAll(newItems);
        }
        adapter.notifyDataSetChanged();
    }
    
   
    /**
     * This method is responsible for dealing with service errors
     * @param finishFlow flags whether flow should finish in case of error
     */
    public void onServiceError(boolean finishFlow) {
        onServiceError(finishFlow, getString(R.string.titl_serviceError), 
                getString(R.string.msg_serviceError));
    }
    
    /**
     * Handles service error based on given dialog information
     */
    public void onServiceError(final boolean finishFlow, String title, String message) {        
        hideProgressIndicator();
        // Clears the loading flag before the dialog appears so that the retry can call
        // loadMoreData again. Without this, the guard in loadMoreData would block the retry.
        isLoading = false;        
        showServiceDialog(new Runnable() {
            
            @Override
            public void run() {
                // Retry Execution
                loadMoreData();             
            }
        }, new Runnable() {
            
            @Override
            public void run() {
                // Cancelling closes the screen only when finishFlow is set; otherwise the dialog
                // simply closes and the list stays as it is.
                if(finishFlow) {
                    // Cancel Execution
                    getActivity().onBackPressed();
                }
            }
        }, title, message); 
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        if (!isInitialized) {
            isInitialized = true;
            initialize();
        }
    }
    
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After a restore, the saved list items are gone, so the list starts again from index 0.
        // This depends on setup having already created the adapter.
        if (savedInstanceState != null) {
            Log.v(TAG, "onViewStateRestored");
            reset();
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Shows the indicator again only for an initial load that is still running, matching the
        // rule in loadMoreData.
        if(isLoading && data.size() == 0) {
            showProgressIndicator();
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Hidden on every stop; onStart shows it again if a first load is still running.
        hideProgressIndicator();
    }

    // Methods marked abstract

    /**
     * This method should be implemented to load the initial set of data that should be bound to 
     * the list view.
     * @param startIndex
     * @param fetchSize
     */
    public abstract void startLoadingData(int startIndex, int fetchSize);
    
    
    /**
     * This method is called when the adapter is asking the list to initialize the given view with 
     * the data item at the given index
     * @param itemData
     * @param itemView
     */
    public abstract void initializeItemView(T itemData, View itemView);
    
    
    // Methods not marked abstract
    /**
     * Indicates number of items
     */
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the number of items to fetch for each access to the server
     */
    public int getFetchSize() {
        return fetchSize;
    }

    /**
     * Sets the number of items to fetch for each access to the server
     */
    public void setFetchSize(int fetchSize) {
        this.fetchSize = fetchSize;
    } 

    /**
     * Resets internal state and reloads list from the server
     */
    public void reset() {        
        // Set state
        allDataLoaded = false;
        isLoading = false;

        // Trigger data being loaded from start index
        startIndex = 0;
        data.clear();
        adapter.notifyDataSetChanged();
        loadMoreData();
    }
    
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
    
    public void addItem(int atIndex, T item) {
        this.data.add(atIndex, item);
        adapter.notifyDataSetChanged();
    }
    
    protected void addItem(T item) {
        this.data.add(item);
        adapter.notifyDataSetChanged();
    }
    
    public void removeItem(T item) {
        this.data.remove(item);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Main list view subclasses can override this method to define custom filter configuration
     * to use.
     */
    public ListDialog.Configuration getFilterConfig() {
        // Throws unless a subclass overrides it, so bindFilterButton should only be used when a
        // filter configuration is defined.
        throw new IllegalStateException("getFilterConfig not defined");
    }

    /**
     * Binds filter button click to display filter dialog   
     */
    public final void bindFilterButton(View filterButton) {
        filterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FilterDialog dialog = FilterDialog.newInstance(getFilterConfig());
                showDialogFragment(dialog);
            }

        });
    }
    
    /**
     * Main list view subclasses can override this method to define custom sort configuration
     * to use.
     */
    public ListDialog.Configuration getSortConfig() {
        // Throws unless a subclass overrides it, so bindSortButton should only be used when a sort
        // configuration is defined.
        throw new IllegalStateException("getSortConfig not defined");
    }

    /**
     * Binds sort button click to display sort dialog   
     */
    public final void bindSortButton(View sortButton) {
        sortButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SortDialog dialog = SortDialog.newInstance(getSortConfig());
                showDialogFragment(dialog);
            }

        });
    }
    
    /**
     * Sets given view as header view. This assumes you the fragment list is displayed by android
     * list view. 
     * @param view
     */
    public void setHeaderView(View view) {
        // The adapter is detached while the header is added and then set again, so the list is
        // rebuilt with the header in place. Any other AbsListView throws.
        if(listView instanceof ListView) {
            ListAdapter adapter = listView.getAdapter();
            listView.setAdapter(null);
            ((ListView) listView).addHeaderView(view);
            listView.setAdapter(adapter);
        } else {
            throw new IllegalStateException("setHeaderView called for " + listView.getClass()
                    .getSimpleName());
        }
    }

    /**
     * Specifies item adapter for the generic list
     *
     */
    class Adapter extends BaseAdapter {

        int itemLayoutId;
        boolean useDefaultItemClickHandler;

        Adapter(int itemLayoutId,
                boolean useDefaultItemClickHandler) {
            this.itemLayoutId = itemLayoutId;
            this.useDefaultItemClickHandler = useDefaultItemClickHandler;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position, so ids change whenever items are inserted or
            // removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is supplied, so initializeItemView must set
            // every field it uses, since a recycled row keeps values from its previous item.
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater(null);
                convertView = inflater.inflate(itemLayoutId, parent, false);
            }

            initializeItemView(data.get(position), convertView);

            if (useDefaultItemClickHandler) {
                // The listener is set again on every bind, so a recycled row always reports its
                // current position. The item is read from the data at click time.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position, data.get(position));
                    }
                });
            }

            return convertView;
        }

    }

    /**
     * Specifies internal scroll listener for the generic list fragment
     */
    class ScrollListener implements AbsListView.OnScrollListener {

        private int state;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, 
                int visibleItemCount, int totalItemCount) {

            // Loads more only while the user is actually scrolling. Scroll callbacks from layout
            // changes arrive while the state is idle and are ignored.
            if (state != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (shouldLoadMoreData(firstVisibleItem + visibleItemCount)) {
                    loadMoreData();
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.state = scrollState;
        }

    }
}
