package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.HomeProfile;

/**
 * Carries the profile and an update note; the result is Void, and the caller object is the source.
 */
public class MLHomeProfileUpdatedEvent extends ServiceEvent<Void> {

    public final HomeProfile homeProfile;
    public final String updateNote;

    public MLHomeProfileUpdatedEvent(Object caller, HomeProfile homeProfile, String updateNote) {
        super(caller);
        this.homeProfile = homeProfile;
        this.updateNote = updateNote;
    }
}
