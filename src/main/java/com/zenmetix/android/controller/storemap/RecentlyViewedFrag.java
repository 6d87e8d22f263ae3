package com.zenmetix.android.controller.storemap;

import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.network.manager.RecentlyViewedManager;
import com.zenmetix.android.sdk.network.manager.RecentlyViewedManager.RecentlyViewedProductsEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Recently viewed products tab; loads the list once and fills it from RecentlyViewedProductsEvent.
 */
public class RecentlyViewedFrag extends MappableListFragment {

    private static final String TAG = RecentlyViewedFrag.class.getSimpleName();

    /**
     * Hides the parent's flag of the same name, so both first-resume actions run independently.
     */
    boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            RecentlyViewedManager.getInstance().loadRecentlyViewedList();
        }
    }

    @Override
    InteractiveStoreMapActivity.DisplayMode getDisplayMode() {
        return InteractiveStoreMapActivity.DisplayMode.RECENTLY_VIEWED;
    }

    @Subscribe
    public void onDataLoaded(RecentlyViewedProductsEvent event) {
        setItems((ArrayList<? extends Mappable>)event.getData());
    }

    @Override
    @Subscribe
    public void onItemSelected(MapItemSelectedEvent event) { // REQUIRED Annotation for @Subscribe
        super.onItemSelected(event);
    }

}
