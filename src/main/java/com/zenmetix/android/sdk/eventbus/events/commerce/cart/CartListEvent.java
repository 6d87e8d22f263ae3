package com.zenmetix.android.sdk.eventbus.events.commerce.cart;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.commerce.cart.CartListResult;

/**
 * Carries the cart contents as a CartListResult, keyed by the EventId passed in.
 */
public class CartListEvent extends ServiceEvent<CartListResult> {
    public CartListEvent(EventId id) {
        super(id);
    }
}
