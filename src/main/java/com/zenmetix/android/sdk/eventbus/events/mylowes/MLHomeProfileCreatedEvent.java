package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.HomeProfile;

/**
 * Built from a caller object rather than an EventId; the created HomeProfile is the typed result.
 */
public class MLHomeProfileCreatedEvent extends ServiceEvent<HomeProfile> {

    /**
     * Private with no getter, so subscribers cannot read the requested name back.
     */
    private final String profileName;

    public MLHomeProfileCreatedEvent(Object caller, String profileName) {
        super(caller);
        this.profileName = profileName;
    }
}
