package com.zenmetix.android.sdk.eventbus.events.mylowes;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.mylowes.KeyFob;

import java.util.List;

/**
 * Takes no request fields; the result is the list of KeyFob entries, which subscribers read from
 * the event.
 */
public class KeyfobListEvent extends ServiceEvent<List<KeyFob>> {

    public KeyfobListEvent(EventId eventId) {
        super(eventId);
    }
}
