package com.zenmetix.android.sdk.eventbus.events.videos;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.PlayList;

import java.util.List;

/**
 * Filter results arrive as a List of PlayList, one entry per playlist.
 */
public class VideoFiltersEvent extends ServiceEvent<List<PlayList>> {

    public VideoFiltersEvent(EventId eventId) {
        super(eventId);
    }
}
