package com.zenmetix.android.controller.storelocator;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.store.StoreListFetchEvent;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.util.ActionBarHelper;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.util.GeofenceManager;
import com.zenmetix.android.util.LocationUtils;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.DialogOkCancel;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Store locator screen that shows up to five nearby stores, as a list page and a map page inside
 * one view flipper. The Modal subclass reuses it as a pop-up that closes itself once a store is
 * set.
 */
public class StoreFindFrag extends BaseListFragment<Store> implements
        StoreDetailFrag.SetStoreClickHandler, StoreFindMapFrag.IStoreMapListener {

    final static String TAG = StoreFindFrag.class.getSimpleName();
    /**
     * These tab values are also child indexes in the view flipper, so page order in the layout
     * must match: map at 0, list at 1.
     */
    private static final int MAP_VIEW = 0;
    private static final int LIST_VIEW = 1;
    public static final String STORE_LOCATOR = "STORE LOCATOR";
    public static final String STORE_LIST = "STORE LIST";
    public static final String SEARCH_ZIPCODE = "SEARCH ZIPCODE";
    private static final String BUNDLE_KEY_STORE_LIST = "storeList";
    /**
     * Number of stores asked for in every fetch, whether by location, by current store or by
     * search text.
     */
    private static final int NUMBER_OF_STORES = 5;
    public static final String COUNTRY_CODE_US = "US";
    public static final String COUNTRY_CODE_CANADA = "CA";

    ViewFlipper viewFlipper;

    LinearLayout locationLinearLayout;

    @StateUtils.InstanceState
    private int currentTab = LIST_VIEW;

    View mapTab;

    View listTab;

    private LowesApplication lowesApp;
    private StoreFindMapFrag mapFrag;
    private ArrayList<Store> locationList;
    private LocationManager locationManager;
    AutoCompleteTextView autoComplete;
    protected boolean fragIsModal = false;
    private AnalyticsManager analyticsManager;
    /**
     * Set when a typed search starts and cleared only after a non-empty result comes back. Nothing
     * in this class reads it.
     */
    boolean doingZipSearch = false;

    /**
     * The list is stored in the arguments, so onCreate can show it at once without a fetch.
     */
    public static StoreFindFrag newInstance(ArrayList<Store> locationList) {
        StoreFindFrag storeLocFrag = new StoreFindFrag();
        storeLocFrag.getArgumentsBundle().putParcelableArrayList(BUNDLE_KEY_STORE_LIST,
                locationList);
        return storeLocFrag;
    }

    public static StoreFindFrag newInstance() {
        StoreFindFrag instance = new StoreFindFrag();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public Page getAnalyticsPage() {
        Page pageName = null;
        if (currentTab == MAP_VIEW) {
            pageName = Page.storeLocatorMap;
        } else if (currentTab == LIST_VIEW) {
            pageName = Page.storeLocatorList;
        } else {
            Log.w(TAG, "Unexpected current tab");
        }
        return pageName;
    }

    @Override
    public void handleSetStoreClick() {
        if (fragIsModal) {
            getBaseActivity().onBackPressed();
        }
    }

    /**
     * Returns the Modal subclass typed as StoreFindFrag, so callers get modal behavior without
     * knowing the subclass.
     */
    public static StoreFindFrag newModalInstance() {
        StoreFindFrag instance = new Modal();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Tag built from this fragment's name plus "Modal". Modal returns it from
     * getActivationTagName.
     */
    public static String getModalTagName() {
        return StoreFindFrag.class.getSimpleName() + "-" + Modal.class.getSimpleName();
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.STORE_LOCATOR;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        lowesApp = LowesApplication.getInstance();

        // The saved state wins over the arguments, so a list fetched after creation survives
        // recreation and is not replaced by the initial one.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                locationList = args.getParcelableArrayList(BUNDLE_KEY_STORE_LIST);
            }
        } else {
            locationList = savedInstanceState.getParcelableArrayList(BUNDLE_KEY_STORE_LIST);
        }
        analyticsManager = AnalyticsManager.getInstance();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(BUNDLE_KEY_STORE_LIST, locationList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        Log.v(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.store_loc_viewflipper, container, false);
        ButterKnife.inject(this, view);
        viewFlipper.setInAnimation(getActivity(), android.R.anim.fade_in);
        viewFlipper.setOutAnimation(getActivity(), android.R.anim.fade_out);

        // Transparent placeholder page behind the list and map pages
        FrameLayout f = new FrameLayout(getActivity());
        f.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        viewFlipper.addView(f, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, // Width
                ViewGroup.LayoutParams.MATCH_PARENT // Height
        ));

        setup((ListView) view.findViewById(R.id.store_lv), R.layout.store_list_item, true);
        // Restores the page matching currentTab, which is kept as instance state, so the chosen
        // tab survives recreation.
        viewFlipper.setDisplayedChild(currentTab);
        mapTab.setSelected(currentTab == MAP_VIEW);
        listTab.setSelected(currentTab == LIST_VIEW);

        locationManager = (LocationManager) getActivity().getSystemService(
                Context.LOCATION_SERVICE);

        updateActionBarForMe();
        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Re-acquire the reference to the nested maps fragment.
        mapFrag = (StoreFindMapFrag) getChildFragmentManager().findFragmentById(R.id.map_frag);
    }

    @Subscribe
    @SuppressWarnings("ConstantConditions")
    public void onStoreListRetrieved(StoreListFetchEvent storeListFetchEvent) {
        // Every instance is on the same bus, so events from other fetches are dropped by eventId.
        if (storeListFetchEvent.doesNotMatch(eventId)) {
            return;
        }
        hideProgressIndicator();
        // data loaded, clear progress indicator

        if (storeListFetchEvent.isError()) {
            // API call failed
            super.onServiceError(false);
        } else {
            // An empty list is treated like no data: a "no store" dialog is shown and the current
            // list and map are left as they were.
            if (storeListFetchEvent.getData() != null && !storeListFetchEvent.getData().isEmpty()) {
                if (doingZipSearch) {
                    doingZipSearch = false;
                }
                // Copied into a new ArrayList because locationList must be an ArrayList for
                // putParcelableArrayList when state is saved.
                locationList = new ArrayList<Store>(storeListFetchEvent.getData());
                replaceAllData(locationList);
                setAllDataLoaded(true);

                if (mapFrag != null) {
                    mapFrag.setStoreLocations(locationList);
                }

            } else {// store not found

                new DialogOk(getActivity(), R.string.noStoreMsg, R.string.noStore, null).show();
            }

        }
    }

    @Override
    public void initializeItemView(final Store store, View rowView) {

        View checkMark = rowView.findViewById(R.id.iv_selected_store);
        TextView storeName = (TextView) rowView.findViewById(R.id.tv_store_name);
        TextView storeAddress = (TextView) rowView.findViewById(R.id.tv_store_address);
        TextView storeCityState = (TextView) rowView.findViewById(R.id.tv_store_city_state);
        TextView tvDistance = (TextView) rowView.findViewById(R.id.tv_store_distance);

        TextView tvPhone = (TextView) rowView.findViewById(R.id.tv_store_phone);
        View setStorebtn = rowView.findViewById(R.id.btn_set_store);
        View getDirectionsBtn = rowView.findViewById(R.id.btn_get_directions);

        storeName.setText(store.getStoreName());
        storeAddress.setText(store.getAddress());
        storeCityState.setText(String.format("%s,  %s", store.getCity(),
                store.getStateOrProvinceCode()));

        setStorebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePrimaryLocation(store);
            }
        });

        getDirectionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String destination = String.format("%s, %s, %s", store.getAddress(),
                        store.getCity(), store.getStateOrProvinceCode());
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.goog_map) + "maps?daddr=" + Uri.encode(destination)))
                        .addCategory(Intent.CATEGORY_BROWSABLE));
            }
        });

        // Rows are rebuilt on notifyDataSetChanged, so after the current store changes the check
        // mark moves and the set button shows again on the other rows.
        Store currentStore = StoreManager.getInstance().getCurrentStore();
        setStorebtn.setVisibility(View.GONE);
        // Throws if a store has a null country code. Only US stores that are not already current
        // get a set button. Only non-US stores get a directions button.
        boolean isUnitedStates = store.getCountryCode().equalsIgnoreCase(COUNTRY_CODE_US);

        // Store ids are trimmed and compared ignoring case, so " 123" and "123" count as the same
        // store.
        if (currentStore != null && currentStore.getStoreId().trim().equalsIgnoreCase(store.getStoreId().trim())) {
            checkMark.setVisibility(View.VISIBLE);
        } else {
            checkMark.setVisibility(View.GONE);
            if (isUnitedStates) {
                setStorebtn.setVisibility(View.VISIBLE);
            }
        }

        getDirectionsBtn.setVisibility(isUnitedStates ? View.GONE : View.VISIBLE);
        tvDistance.setText(getString(R.string.mile_away, store.getDistance()));
        tvPhone.setText(store.getPhoneNumber());

        tvPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ActionDialHelper.dialPhoneNumber(TAG, StoreFindFrag.this, store.getPhoneNumber());

            }
        });

    }

    /**
     * Left empty because all data comes from one fetch of NUMBER_OF_STORES and is then marked
     * fully loaded, so paging never asks for more.
     */
    @Override
    public void startLoadingData(int start, int amount) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume()");
        if (fragIsModal) {
            getBaseActivity().hideTabBar();
        }

        // A null list means nothing has loaded yet. Once a list exists, resume only redraws it
        // instead of fetching again.
        if (locationList == null) {
            // No stores loaded yet, look them up without prompting the user.
            pingLocationSearch(true);
        } else {
            processLocationList(locationList);
        }
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause()");
        // Shows the tab bar again before super.onPause, mirroring the hide in onResume for the
        // modal case.
        if (fragIsModal) {
            getBaseActivity().showTabBar();
        }
        super.onPause();
    }

    private void processLocationList(List<Store> locationList) {
        Log.v(TAG, "processLocationList()");
        // Uses the field, not the parameter. The two are the same object from onResume, while the
        // map gets the parameter.
        replaceAllData(this.locationList);
        setAllDataLoaded(true);
        locationLinearLayout.setVisibility(View.VISIBLE);

        if (mapFrag != null) {
            mapFrag.setStoreLocations(locationList);
        }

    }

    public void onListClick(View view) {
        if (viewFlipper.getDisplayedChild() != LIST_VIEW) {
            viewFlipper.setDisplayedChild(LIST_VIEW);
            AnalyticsManager.getInstance().trackPageView(Page.storeLocatorList, this);
        }
        mapTab.setSelected(false);
        listTab.setSelected(true);
        currentTab = LIST_VIEW;
    }

    public void onMapClick(View v) {

        listTab.setSelected(false);

        // The map page needs Google Play services. If they are missing, the list tab stays
        // deselected, the map tab is not selected, and the services error dialog is shown instead.
        int googlePlayServiceStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (googlePlayServiceStatus == ConnectionResult.SUCCESS) {

            if (viewFlipper.getDisplayedChild() != MAP_VIEW) {
                viewFlipper.setDisplayedChild(MAP_VIEW);
                AnalyticsManager.getInstance().trackPageView(Page.storeLocatorMap, this);
            }
            // The map fragment is created only on the first map click and is added to the back
            // stack under "nestedMapFragment".
            if (mapFrag == null) {
                mapFrag = StoreFindMapFrag.newInstance();
                mapFrag.setStoreMapListener(this);
                mapFrag.setStoreLocations(locationList);

                getChildFragmentManager().beginTransaction()
                        .addToBackStack("nestedMapFragment")
                        .add(R.id.map_frag, mapFrag, "nestedMapFragment")
                        .commit();
            }

            currentTab = MAP_VIEW;
            mapTab.setSelected(true);
            // Force a relayout shortly after switching so the map is drawn correctly.
            viewFlipper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewFlipper.getCurrentView().requestLayout();
                }
            }, 700);
        } else {
            GooglePlayServicesUtil.getErrorDialog(googlePlayServiceStatus,
                    getActivity(), 0).show();
        }

    }

    @Override
    public void onItemClick(int pos, Store item) {
        onStoreClick(item);
    }

    /**
     * Fallback search around the current store. Does nothing and only logs when no current store
     * is set or the fragment is detached.
     */
    private void fetchNearestToCurrentStore() {
        if (getActivity() != null) {
            Store currentStore = StoreManager.getInstance().getCurrentStore();
            if (currentStore == null) {
                Log.w(TAG, "Unexpected state, no current store");
            } else {
                showProgressIndicator();
                StoreManager.getInstance().fetchStoreList(eventId, currentStore.getStoreId(),
                        NUMBER_OF_STORES);
            }
        }
    }

    /**
     * Looks up the stores nearest to the last known location, falling back to the stores
     * nearest to the current store when no location is available.
     *
     * @param isAutomatic if true and Location Services are disabled, the user is not prompted
     *                    to enable them and the current store is used instead.
     */
    final void pingLocationSearch(boolean isAutomatic) {
        Log.v(TAG, "pingLocationSearch()");
        if (LocationUtils.isLocationServiceEnabled(locationManager)) {
            Location myLocation = GeofenceManager.getInstance().getLastLocation();
            if (myLocation != null) {
                showProgressIndicator();
                StoreManager.getInstance().fetchStoreList(eventId, myLocation.getLatitude(),
                        myLocation.getLongitude(), NUMBER_OF_STORES);
            } else {
                fetchNearestToCurrentStore();
            }
        } else {
            if (isAutomatic) {
                fetchNearestToCurrentStore();
            } else {
                LocationUtils.promptEnableLocationServices(this);
            }
        }
    }

    @Override
    public void onStoreClick(Store store) {
        StoreDetailFrag fragment = StoreDetailFrag.newInstance(store, fragIsModal);
        fragment.setTargetFragment(this, 0);
        activateNewFragment(fragment);
    }

    /**
     * @param store the new primary (aka. "home, current") store.
     */
    final void changePrimaryLocation(final Store store) {
        final DialogOkCancel.OkHandler ohr = new DialogOkCancel.OkHandler() {
            @Override
            public void finishOk() {
                makePrimaryLocationChanges(store);
            }
        };

        // When this flag is set, the store is changed without confirmation and the app returns to
        // the home landing screen. ohr is used only on this path.
        if (lowesApp.storeMissing) {
            ohr.finishOk();

            lowesApp.mainActivity.returnToHomeLanding();
        } else {

            // Ask the user to confirm the store change
            new DialogOkCancel(getActivity(), R.string.warning_store_change,
                    R.string.change_store,
                    new DialogOkCancel.OkHandler() {
                        @Override
                        public void finishOk() {
                            makePrimaryLocationChanges(store);
                        }
                    }).show();
        }
    }

    /**
     * @param store the new primary (aka. "home, current") store.
     */
    final void makePrimaryLocationChanges(Store store) {

        // The modal is closed before the store is saved, so listeners of the change see the pop-up
        // already gone.
        if (fragIsModal) {
            getBaseActivity().onBackPressed();
        }
        StoreManager.getInstance().setCurrentStore(store);
        notifyDataSetChanged();
    }

    @Override
    public void updateActionBarForMe() {
        Log.v(TAG, "updateActionBarForMe()");
        LowesApplication lowesApplication = LowesApplication.getInstance();
        ActionBarManager actionBarManager = lowesApplication.actionBarManager;
        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);

        actionBarManager.setMiddleView(ActionBarManager.MiddleView.SEARCH);
        actionBarManager.setMenuItemGPSVisible(true);

        autoComplete = (AutoCompleteTextView) actionBarManager.getActionBar().getCustomView().findViewById(
                R.id.searchBox);
        autoComplete.setHint(getString(R.string.enterZipCode));
        ActionBarHelper.initSearchBoxIcons(autoComplete);

        autoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event means a soft keyboard action. With a hardware key, only the
                // key-down is handled, and returning true also consumes other actions.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        // search action
                        // Hide the keyboard.
                        dismissKeyboard(v);
                        String searchText = v.getText().toString().trim();
                        // An empty search box means search by location. Here the user is prompted
                        // to turn on location services if they are off.
                        if (searchText.length() == 0) {
                            pingLocationSearch(false);
                        } else {
                            doingZipSearch = true;
                            showProgressIndicator();
                            Log.v(TAG, "searchText() :" + searchText);
                            StoreManager.getInstance().fetchStoreList(eventId, searchText,
                                    NUMBER_OF_STORES);

                        }
                    }
                    return true;
                }
                return false;
            }
        });

        autoComplete.setOnTouchListener(new ActionBarHelper.RightDrawableOnTouchListener() {

            @Override
            public boolean onRightDrawableTouch(MotionEvent event) {
                autoComplete.setText("");
                // Changes the touch into a cancel so that tapping clear does not also place the
                // cursor or open the keyboard.
                event.setAction(MotionEvent.ACTION_CANCEL);
                return false;
            }
        });

        // new textwatcher for auto complete
        autoComplete.addTextChangedListener(new TextWatcher() {
            boolean isEditing;
            int startIndex = -1;
            int beforeLength = 0;

            boolean showingClear = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String autoCompleteTxt = s.toString();

                if (autoCompleteTxt.length() > 0) {
                    if (!showingClear) {
                        showingClear = true;
                        autoComplete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search,
                                0,
                                R.drawable.ic_clear, 0);
                    }
                } else {
                    showingClear = false;
                    autoComplete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0,
                            0, 0);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs only while the box holds exactly the zip_null text that the locate item
                // puts in. It remembers where the typing started so the first keystroke can
                // replace that text.
                if (!isEditing && s != null
                        && s.toString().equals(getResources().getString(R.string.zip_null))) {
                    startIndex = start;
                    beforeLength = s.length();
                    isEditing = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isEditing) {
                    String updatedText = s.toString();
                    // The typed text's end is found from the change in length. Example: 10 chars
                    // before, 11 after, start 0, so the end is 1 and the result is the one typed
                    // char.
                    int updatedTextIndexStart = startIndex + (updatedText.length() - beforeLength);

                    String result = "";

                    if (updatedTextIndexStart > startIndex) {
                        result = updatedText.substring(startIndex, updatedTextIndexStart);
                    } else if (updatedTextIndexStart < startIndex) {
                        result = "";
                    } else {

                        isEditing = false;
                        return;

                    }
                    isEditing = false;
                    // setText calls this watcher again. isEditing is cleared first so the second
                    // pass does nothing.
                    autoComplete.setText(result);
                    autoComplete.setSelection(autoComplete.getText().length());

                }
            }
        });

        autoComplete.setTag(R.id.search_box_enabled,
                true);

        autoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    dismissKeyboard(autoComplete);
                }

            }
        });
        actionBarManager.refresh();
    }

    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        if (id == R.id.ab_gps) {
            Log.v(TAG, "onLocationClick()");
            // Puts the zip_null text in the box. The watcher above uses it so the next keystroke
            // replaces it instead of adding to it.
            autoComplete.setText(getString(R.string.zip_null));
            // Ask user to enable location services if needed.
            pingLocationSearch(false);

        } else {

            handled = super.onActionBarItemSelected(item);
        }

        return handled;
    }

    /** Modal Storelocator Class */
    public static class Modal extends StoreFindFrag {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragIsModal = true;
        }

        /*
         * Modal containers have no back stack.
         */
        @Override
        public BackStack getBackStack() {
            // Modal containers have no back stack.
            return null;
        }

        /*
         * Subscribes the modal instance to store list events.
         */
        @Subscribe
        @SuppressWarnings("ConstantConditions")
        public void onDataLoaded(StoreListFetchEvent storeDataLoadedEvents) {
            // The super method also carries @Subscribe, but this override adds none, so this
            // method is what keeps a subscriber on the Modal class.
            super.onStoreListRetrieved(storeDataLoadedEvents);
        }

        @Override
        public String getActivationTagName() {
            return getModalTagName();
        }
    }
}
