package com.zenmetix.android.controller.storelocator;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.debug.BuildInfoFrag;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.store.StoreListFetchEvent;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.GeofenceManager;
import com.zenmetix.android.util.LocationUtils;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledEditText.OnEnter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Entry screen for the store locator: search by typed location or current position, then open the
 * result list.
 */
public class StoreSetLocationFrag extends BaseFragment {

    static final String TAG = StoreSetLocationFrag.class.getSimpleName();
    private LocationManager locationManager;
    private AnalyticsManager analyticsManager;
    private boolean gpsSearchSuccessful = false;

    public StoreSetLocationFrag() {
    }

    public static StoreSetLocationFrag newInstance() {
        return new StoreSetLocationFrag();
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.roadblock;
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.STORE_LOCATOR;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        LowesApplication.getInstance().mainActivity.hideTabBar();
        analyticsManager = AnalyticsManager.getInstance();
    }

    /*
     * Inflates our layout, and sets our enter listener and build info button visibility.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        /** inflate the store locator layout */
        final View view = inflater.inflate(R.layout.fragment_store_locator, container, false);
        ButterKnife.inject(this, view);

        // Search stores by the location typed into the edit text
        final StyledEditText editText = (StyledEditText) view.findViewById(R.id.ZipCodeEditText);
        editText.setOnEnterListener(new OnEnter() {
            @Override
            public void onEnter() {
                showIndeterminateDialog(getString(R.string.store_locator_loading_text));
                Log.d(TAG + ".onCreateView.editText.setOnEnterListener()", "STORE LOCATOR LIST - editText = " + editText.getText().toString());
                // The typed text goes to the store search unchanged, asking for 5 stores, the same
                // count as the location search.
                StoreManager.getInstance().fetchStoreList(eventId, editText.getText().toString(), 5);
            }
        });

        String sbuildVisibilityParam = getString(R.string.BUILD_VISIBILITY_PARAM);
        // The build info button shows only when the resource string equals "true", ignoring case.
        if ((sbuildVisibilityParam != null) && (sbuildVisibilityParam.equalsIgnoreCase("true"))) {
            ButterKnife.findById(view, R.id.StoreLocatorBuildInfoButton).setVisibility(View.VISIBLE);
        } else {
            ButterKnife.findById(view, R.id.StoreLocatorBuildInfoButton).setVisibility(View.GONE);
        }

        return view;
    }

    public void onUseCurrentLocation(View view) {
        dismissKeyboard();
        requestCurrentLocationUpdate();
    }

    public void onShowPrivacy(View view) {
        showHtmlContent(R.string.ANALYTICS_STORE_FRAG_PRIVACY_HEADER, "privacyAndSecurityInfo");
    }

    public void onTerms(View view) {
        showHtmlContent(R.string.ANALYTICS_STORE_FRAG_TERMS_HEADER, "termsOfUse");
    }

    public void onBuildInfo(View view) {
        activateNewFragment(BuildInfoFrag.newInstance());
    }

    /*
     * Hides the action bar for this fragment.
     */
    @Override
    public void updateActionBarForMe() {
        LowesApplication.getInstance().actionBarManager.hideActionBar();
    }

    /**
     * Handler for a {@link com.zenmetix.android.sdk.eventbus.events.store.StoreListFetchEvent} event.
     * <p/>
     * On success shows the list of found stores, otherwise shows a no stores found dialog.
     *
     * @param event the store list fetch result
     */
    @Subscribe
    public void onStoresFetched(StoreListFetchEvent event) {
        Log.d(TAG, "onStoresFetched");
        // Events carrying another event id are ignored, so results from other screens neither
        // close this dialog nor navigate.
        if (!event.doesNotMatch(eventId)) {
            dismissIndeterminateDialog();
            // An error, null data and an empty list all lead to the same no stores dialog.
            if (!event.isError() && event.getData() != null && !event.getData().isEmpty()) {
                // success
                activateNewFragment(StoreFindFrag.newInstance(new ArrayList<Store>(event.getData())));
            } else {
                // failure
                new DialogOk(getActivity(), getString(R.string.DIALOG_NO_STORES_FOUND_TITLE), getString(R.string.DIALOG_NO_STORES_FOUND_MESSAGE), null).show();
            }
        }
    }

    /**
     * Attempt to fetch the store list based on the users current location. If their location service is
     * off, prompt them to turn it on.
     */
    private void requestCurrentLocationUpdate() {
        Log.v(TAG, "requestCurrentLocationUpdate");

        if (LocationUtils.isLocationServiceEnabled(locationManager)) {

            // The last known location is used instead of requesting a fresh fix; with none, a GPS
            // error dialog is shown.
            Location location = GeofenceManager.getInstance().getLastLocation();
            if (location != null) {

                showIndeterminateDialog(getString(R.string.store_locator_loading_text));
                // Coordinates are sent as "lat,lng" in the same query parameter a typed location
                // uses, e.g. "35.2,-80.8".
                StoreManager.getInstance().fetchStoreList(eventId, String.format("%s,%s", location.getLatitude(), location.getLongitude()), 5);

            } else {
                new DialogOk(getActivity(), R.string.dialog_gps_error_title, R.string.dialog_gps_error_message, null).show();
            }

        } else {
            LocationUtils.promptEnableLocationServices(this);
        }
    }

    /*
     * Re-applies the hidden action bar when this fragment is shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume so the hidden action bar is applied last.
        updateActionBarForMe();
    }

    @Override
    public boolean onBackPressed() {
        // Back finishes the activity from this screen
        LowesApplication.getInstance().mainActivity.finish();
        // Returning true marks back as handled, so no fragment is popped before the activity
        // finishes.
        return true;
    }

}
