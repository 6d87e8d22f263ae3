package com.zenmetix.android.sdk.eventbus.events;

import com.zenmetix.android.sdk.model.ProductReviewResult;

public class ProductReviewEvent extends ServiceEvent<ProductReviewResult> {

    /**
     * A null eventId is allowed and then matches only null.
     */
    public ProductReviewEvent(Event.EventId eventId) {
        super(eventId);
    }
}
