package com.zenmetix.android.sdk.eventbus.events.business;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.Services;

/**
 * Carries the Services lookup result; it is always built with a null tag.
 */
public class ServiceLocatorEvent extends ServiceEvent<Services> {
    public ServiceLocatorEvent() {
        super(null);
    }
}
