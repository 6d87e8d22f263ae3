package com.zenmetix.android.sdk.eventbus.events.authentication;

import com.zenmetix.android.sdk.eventbus.events.Event;

/**
 * To indicate Sign-Out finished
 *
 */

public class MLSignOutEvent extends Event {
    /**
     * With a null id, matches() is true only for null.
     */
    public MLSignOutEvent() {
        super(null);
    }
}
