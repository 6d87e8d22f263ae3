package com.torreria.feeds.client.model.maps.fatobject;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.feeds.client.model.maps.Place;
import com.torreria.feeds.client.model.maps.Zone;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a mutable object that is keeps it's state and does not update
 * unconditionally.
 */
public class MonolithicZone extends Zone {
    public final List<MonolithicZoneImage> images = 
            new ArrayList<MonolithicZoneImage>();
    public final List<Place> places = new ArrayList<Place>();
    
    /**
     * Creates a new MonolithicZone wrapper for the {@link Zone} object given.
     * This object assumes the package defining object is complete.
     * @param zone the object to wrap
     * @return {@link MonolithicZone} a valid object; never null
     */
    public static MonolithicZone from(Zone zone) {
        // Checked up front so the failure has a clear message instead of an error from inside
        // copy.
        if (zone == null) throw new IllegalArgumentException("zone cannot be null");
        MonolithicZone monolithicZone = new MonolithicZone();
        monolithicZone.copy(zone);
        return monolithicZone;
    }
    
    private MonolithicZone() {}
    
    /**
     * Like MonolithicVenue, this appends to the existing lists, so copying from the same source
     * twice doubles both lists.
     */
    @Override
    public void copy(FeedEntry feedEntry) {
        super.copy(feedEntry);
        if (feedEntry instanceof MonolithicZone) {
            MonolithicZone that = (MonolithicZone) feedEntry;

            // The lists of the two objects end up holding the same image and place instances.
            images.addAll(that.images);
            places.addAll(that.places);
        }
    }
}
