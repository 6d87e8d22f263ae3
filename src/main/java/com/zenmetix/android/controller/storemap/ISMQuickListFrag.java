package com.zenmetix.android.controller.storemap;

import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity.DisplayMode;
import com.zenmetix.android.sdk.eventbus.events.quicklist.QuickListEvent;
import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.network.manager.QuickListManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the quick list items; the quick list is requested once, on the first resume.
 */
public class ISMQuickListFrag extends MappableListFragment {

    private static final String TAG = ISMQuickListFrag.class.getSimpleName();
    boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            QuickListManager.getInstance().loadQuickList();
        }

    }

    @Override
    DisplayMode getDisplayMode() {
        return DisplayMode.QUICK_LIST;
    }

    @Subscribe
    public void onQuickListEvent(QuickListEvent event){
        ArrayList<Mappable> list = new ArrayList<Mappable>();
        // A fresh list is built and sorted so the map and list show the items in
        // MappableComparator order.
        list.addAll(QuickListManager.getMappables((ArrayList) event.getData()));
        Collections.sort(list, new MappableComparator());
        setItems(list);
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

}
