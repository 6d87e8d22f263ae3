package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.Product;

/**
 * Product lookup whose three IMV fields start null and must be set after construction.
 */
public class ProductIMVLookupEvent extends ServiceEvent<Product> {

    public String imvId;
    public String imvCategory;
    public String imvType;
    /**
     * Leaves imvId, imvCategory and imvType null; callers assign them before posting.
     */
    public ProductIMVLookupEvent(EventId eventId) {
        super(eventId);
    }
}
