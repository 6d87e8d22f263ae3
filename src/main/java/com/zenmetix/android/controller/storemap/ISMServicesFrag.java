package com.zenmetix.android.controller.storemap;

import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity.DisplayMode;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity.StoreServicesEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ISMServicesFrag extends MappableListFragment {

    private static final String TAG = ISMServicesFrag.class.getSimpleName();

    @Subscribe
    public void onDataLoaded(StoreServicesEvent event){

        // The event data is passed through as the item list without copying or sorting.
        setItems((ArrayList) event.getData());
    }

    /**
     * Subscribes this class to the MapItemSelectedEvent
     * @param event event
     */
    @Override
    @Subscribe
    public void onItemSelected(MapItemSelectedEvent event){
        super.onItemSelected(event);
    }

    @Override
    DisplayMode getDisplayMode() {
        return DisplayMode.SERVICES;
    }

}
