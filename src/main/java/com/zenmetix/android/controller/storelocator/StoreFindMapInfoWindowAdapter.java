package com.zenmetix.android.controller.storelocator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.model.Marker;
import com.zenmetix.android.R;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.network.manager.StoreManager;

import java.util.List;

/**
 * Supplies a custom info window for store markers, reusing one inflated view for every marker.
 */
public class StoreFindMapInfoWindowAdapter implements InfoWindowAdapter {
    private final View mWindow;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<Store> mStores;
    private List<Marker> mMarkers;
    private ViewHolder mViewHolder;

    class ViewHolder {
        public TextView myStore;
        public TextView storeAddress;
        public TextView storeCityStateZip;
        public TextView storeDistance;
        public TextView storeName;
    }

    StoreFindMapInfoWindowAdapter(Activity activity) {
        mActivity = activity;
        mInflater = mActivity.getLayoutInflater();
        mWindow = mInflater.inflate(R.layout.map_marker_info, null);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here lets getInfoWindow provide the whole window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Render only when the info window is shown, so that the
        // right store is mapped against the view.
        if ((mStores != null) && (mMarkers != null))
            render(mStores.get(mMarkers.indexOf(marker)), mWindow);
        // The same view is returned every time, so its contents always reflect the last rendered
        // store.
        return mWindow;
    }

    public void setStoreLocations(List<Store> storeLocations) {
        mStores = storeLocations;
    }

    public void setMarkers(List<Marker> markers) {
        mMarkers = markers;
    }

    private void render(final Store store, final View view) {
        Store currentStore = StoreManager.getInstance().getCurrentStore();
        // Child views are looked up once, since mWindow never changes after construction.
        if (mViewHolder == null) {
            mViewHolder = new ViewHolder();
            mViewHolder.myStore = (TextView) view.findViewById(R.id.my_lowes);
            mViewHolder.storeName = (TextView) view.findViewById(R.id.store_name);
            mViewHolder.storeAddress = (TextView) view.findViewById(R.id.store_address);
            mViewHolder.storeCityStateZip = (TextView) view.findViewById(R.id.store_city_statezip);
            mViewHolder.storeDistance = (TextView) view.findViewById(R.id.distanceToStore);
        }
        // Reset first because the view is shared; otherwise the label would stay visible from an
        // earlier marker.
        mViewHolder.myStore.setVisibility(View.GONE);
        if (currentStore != null && currentStore.getStoreId().trim().equalsIgnoreCase(store.getStoreId().trim())) {
            mViewHolder.myStore.setVisibility(View.VISIBLE);
        }
        mViewHolder.storeName.setText(store.getStoreName());
        mViewHolder.storeAddress.setText(store.getAddress());
        String storeAddressCityStateZip = String.format("%s,  %s", store.getCity(), store.getStateOrProvinceCode());
        mViewHolder.storeCityStateZip.setText(storeAddressCityStateZip);
        String distance = mActivity.getString(R.string.store_distance, store.getDistance());
        mViewHolder.storeDistance.setText(distance);

    }
}
