package com.zenmetix.android.sdk.eventbus.events.authentication;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.network.util.BaseOperation;

/**
 * This event means that the request should be retried
 * after performing the required authentication.
 */
public class NeedAuthenticationEvent extends Event {

    public BaseOperation operation;
    public boolean authRequired;

    /**
     * Passing a null operation throws when operation.getEvent() is called.
     */
    public NeedAuthenticationEvent(BaseOperation operation, boolean authRequired) {
        super(null);
        // The id is replaced with the original operation's event id so listeners can match the
        // retry.
        inheritEventIdFrom(operation.getEvent());

        this.operation = operation;
        this.authRequired = authRequired;
    }
}
