package com.zenmetix.android.sdk.eventbus.events.products;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.product.Product;

import java.util.ArrayList;

/**
 * Result is an ArrayList of products, so one event answers a whole item-number list.
 */
public class ProductItemNumberListLookupEvent extends ServiceEvent<ArrayList<Product>>{

    public ProductItemNumberListLookupEvent(EventId eventId) {
        super(eventId);
    }
}
