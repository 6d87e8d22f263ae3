package com.zenmetix.android.sdk.eventbus.events.videos;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.PlayList;

/**
 * Carries a single PlayList as its result, unlike the filters event's list.
 */
public class VideoPlaylistEvent extends ServiceEvent<PlayList> {

    public VideoPlaylistEvent(EventId eventId) {
        super(eventId);
    }
}
