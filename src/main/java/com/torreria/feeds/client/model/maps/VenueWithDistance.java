package com.torreria.feeds.client.model.maps;

import com.torreria.feeds.client.model.FeedEntry;

/**
 * This is a special case of the {@link Venue} feed entry that adds a
 * distance to the venue. This can be used as a simple {@link Venue}.
 */
public class VenueWithDistance extends Venue {
    /**
     * Boxed so it can be null when no distance is known.
     */
    public Integer distance;
    
    @Override
    public void copy(FeedEntry feedEntry) {
        super.copy(feedEntry);
        // A plain Venue source copies every venue field but leaves distance unchanged.
        if (feedEntry instanceof VenueWithDistance) {
            distance = ((VenueWithDistance) feedEntry).distance;
        }
    }
}
