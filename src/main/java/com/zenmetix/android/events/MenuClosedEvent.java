package com.zenmetix.android.events;

import com.zenmetix.android.sdk.eventbus.events.Event;

/**
 * Notification that the menu has been closed.
 *
 */
public class MenuClosedEvent extends Event {
    /**
     * Passes a null id, so matches() is true only for a null EventId.
     */
    public MenuClosedEvent() {
        super(null);
    }
}
