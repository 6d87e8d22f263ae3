package com.zenmetix.android.sdk.eventbus.events;

import com.zenmetix.android.sdk.model.taxonomy.TaxonomyCategoryList;

public class TaxonomyCategoryEvent extends ServiceEvent<TaxonomyCategoryList> {

    /**
     * Uses the deprecated ServiceEvent(Object) constructor, so any id type is accepted.
     */
    public TaxonomyCategoryEvent(Object id) {
        super(id);
    }

}
