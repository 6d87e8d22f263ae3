package com.zenmetix.android.sdk.eventbus.events.quicklist;

import com.zenmetix.android.sdk.eventbus.events.Event;

/**
 * Carries no data or id; receiving it is the whole signal.
 */
public class QuickListNewItemCountChangedEvent extends Event {

    public QuickListNewItemCountChangedEvent() {
        super(null);
    }
}
