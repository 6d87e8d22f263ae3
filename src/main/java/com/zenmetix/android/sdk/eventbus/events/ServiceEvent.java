package com.zenmetix.android.sdk.eventbus.events;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.model.ServiceError;

/**
 * This is an HttpEvent whose error type is fixed to ServiceError.
 */
public class ServiceEvent<T> extends HttpEvent<T, ServiceError> {

    public ServiceEvent(EventId id) {
        super(id);
    }

    @Deprecated
    public ServiceEvent(Object id) {
        super(id);
    }
}
