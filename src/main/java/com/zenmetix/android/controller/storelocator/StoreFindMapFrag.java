package com.zenmetix.android.controller.storelocator;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.network.manager.StoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Map fragment that shows one marker per store and reports info window taps as store clicks;
 * mMarkers.get(i) is the marker for mStores.get(i), null for a null store.
 */
public class StoreFindMapFrag extends SupportMapFragment implements OnInfoWindowClickListener, OnMarkerClickListener {
    private StoreFindMapInfoWindowAdapter mAdapter;
    private IStoreMapListener mStoreMapListener;
    private List<Store> mStores;
    private List<Marker> mMarkers;
    private LatLngBounds bounds;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    View mView;
    private GoogleMap map;

    public interface IStoreMapListener {
        void onStoreClick(Store store);
    }

    public StoreFindMapFrag() {

    }

    public static StoreFindMapFrag newInstance() {
        return new StoreFindMapFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be set before initMap and before onResume, since the layout listener methods
        // dereference it without a null check.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        getMapAsync(googleMap -> {
            map = googleMap;
            initMap();
        });
        return mView;
    }

    @Override
    public void onResume() {
        // The listener is added on every resume and removed on every pause, so it is registered at
        // most once while the fragment is visible.
        setGlobalLayoutListener();
        super.onResume();
    }

    @Override
    public void onPause() {
        removeGlobalLayoutListener();
        super.onPause();
    }

    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (mStoreMapListener != null) {
            // The marker's index is its store's, since setUpMapMarkers keeps a null for a null store.
            mStoreMapListener.onStoreClick(mStores.get(mMarkers.indexOf(marker)));
        }
    }

    /**
     * Safe to call before the view exists: initMap later passes the stored list to the adapter and
     * builds markers then.
     */
    public void setStoreLocations(List<Store> storeLocations) {
        mStores = storeLocations;
        if (mAdapter != null) {
            mAdapter.setStoreLocations(mStores);
        }
        setUpMapMarkers();
    }

    public void setStoreMapListener(IStoreMapListener listener) {
        mStoreMapListener = listener;
    }

    private void setGlobalLayoutListener() {
        if (mView.getViewTreeObserver().isAlive()) {
            // The same listener instance is reused so removeGlobalLayoutListener can detach
            // exactly what was added.
            if (mLayoutListener == null) {
                mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every global layout pass, so the camera is refitted to the
                        // bounds whenever the view size changes.
                        adjustCamera(mView.getMeasuredWidth(), mView.getMeasuredHeight());
                    }
                };
            }
            mView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    @SuppressLint("NewApi")
    private void removeGlobalLayoutListener() {
        // Below API 16 only the older removeGlobalOnLayoutListener exists; the newer name is used
        // from 16 on.
        if (Build.VERSION.SDK_INT < 16) {
            mView.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
        } else {
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
    }

    /** The map once Play services have handed it over, else null. */
    private GoogleMap getMap() {
        return map;
    }

    private void initMap() {
        UiSettings uiSettings = getMap().getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        mAdapter = new StoreFindMapInfoWindowAdapter(getActivity());
        mAdapter.setStoreLocations(mStores);

        getMap().setInfoWindowAdapter(mAdapter);
        getMap().setOnMarkerClickListener((OnMarkerClickListener) this);
        getMap().setOnInfoWindowClickListener((OnInfoWindowClickListener) this);

        // Covers stores set before the view was created, when setStoreLocations found no map.
        setUpMapMarkers();
    }

    private void setUpMapMarkers() {
        if (mMarkers == null) {
            mMarkers = new ArrayList<Marker>();
        }
        // Cleared in place rather than replaced because the adapter keeps a reference to this same
        // list.
        mMarkers.clear();
        if (getMap() != null) {
            getMap().clear();
            if (mStores != null) {
                boolean atLeastOne = false;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Store store : mStores) {
                    if (store != null) {
                        atLeastOne = true;
                        LatLng latLng = new LatLng(store.getLatitude().doubleValue(), store.getLongitude().doubleValue());
                        builder.include(latLng);
                        Marker marker = getMap().addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.defaultMarker()));
                        mMarkers.add(marker);
                    } else {
                        // Keeps each marker at its store's index.
                        mMarkers.add(null);
                    }
                }
                // Bounds are only rebuilt when a store was added, so an empty or all-null list
                // keeps the previous bounds.
                if (atLeastOne) {
                    bounds = builder.build();
                }
                if (getView() != null) {
                    // Forces a layout pass so the global layout listener fires and adjustCamera
                    // fits the new bounds.
                    getView().requestLayout();
                }
                if (mAdapter != null) {
                    mAdapter.setMarkers(mMarkers);
                }
            }
        }
    }

    /**
     * Width and height are the measured map view size; the camera is only moved once bounds exist.
     */
    final void adjustCamera(final int width, final int height) {
        if (bounds != null) {
            getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0));
            displayPrimaryStoreInfoWindow();
        }
    }

    private void displayPrimaryStoreInfoWindow() {
        Store store = StoreManager.getInstance().getCurrentStore();
        if(store != null) {
            for (Store s : mStores) {
                if (s == null) {
                    continue;
                }
                // Store ids are compared trimmed and case-insensitively, the same rule the adapter
                // uses for the "my store" label.
                if(store.getStoreId().trim().equalsIgnoreCase(s.getStoreId().trim()))
                    mMarkers.get(mStores.indexOf(s)).showInfoWindow();
            }
        }
    }

}
