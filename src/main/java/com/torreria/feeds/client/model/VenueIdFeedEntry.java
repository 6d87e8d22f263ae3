package com.torreria.feeds.client.model;

/**
 * Adds venueId to a feed entry while keeping the base copy behavior.
 */
public class VenueIdFeedEntry extends FeedEntry {
    public String venueId;

    @Override
    public void copy(FeedEntry feedEntry) {
        super.copy(feedEntry);
        // A plain FeedEntry source leaves venueId as it was instead of clearing it.
        if (feedEntry instanceof VenueIdFeedEntry) {
            venueId = ((VenueIdFeedEntry) feedEntry).venueId;
        }
    }
}
