package com.zenmetix.android.sdk.eventbus.events.quicklist;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.QuickListItem;

import java.util.ArrayList;

/**
 * changed starts false and is set by whoever posts the list.
 */
public class QuickListEvent extends ServiceEvent<ArrayList<QuickListItem>> {

    public boolean changed = false;

    /**
     * Passes a null event id to the base and stores the list as data at once.
     */
    public QuickListEvent(ArrayList<QuickListItem> result) {
        super(null);
        setData(result);
    }
}
