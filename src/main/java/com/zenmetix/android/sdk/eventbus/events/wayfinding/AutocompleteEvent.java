package com.zenmetix.android.sdk.eventbus.events.wayfinding;

import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;

import java.util.List;

/**
 * Service event whose payload is a list of suggestion strings; it also keeps the query text the
 * suggestions were requested for.
 */
public class AutocompleteEvent extends ServiceEvent<List<String>> {

    public final String query;

    public AutocompleteEvent(final Event.EventId eventId, final String query) {
        super(eventId);

        // Kept final so the query cannot drift from the suggestions that come back for it.
        this.query = query;
    }

}
