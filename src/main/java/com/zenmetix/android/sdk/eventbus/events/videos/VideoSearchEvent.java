package com.zenmetix.android.sdk.eventbus.events.videos;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.VideoSearchResult;

/**
 * Result type is VideoSearchResult; no fields beyond the base event.
 */
public class VideoSearchEvent extends ServiceEvent<VideoSearchResult> {

    public VideoSearchEvent(EventId eventId) {
        super(eventId);
    }
}
