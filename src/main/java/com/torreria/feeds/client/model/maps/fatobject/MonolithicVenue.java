package com.torreria.feeds.client.model.maps.fatobject;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.feeds.client.model.maps.Place;
import com.torreria.feeds.client.model.maps.Venue;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a mutable object that is keeps it's state and does not update
 * unconditionally.
 */
public class MonolithicVenue extends Venue {
    
    /**
     * Final lists: copy only appends to them, so copying into an object that already has entries
     * accumulates duplicates rather than replacing them.
     */
    public final List<MonolithicZone> zones = new ArrayList<MonolithicZone>();
    public final List<Place> allPlaces = new ArrayList<Place>();
    
    /**
     * Creates a new MonolithicVenue wrapper for the {@link Venue} object given.
     * This object assumes the package defining object is complete.
     * @param venue the object to wrap
     * @return {@link MonolithicVenue} a valid object; never null
     */
    public static MonolithicVenue from(Venue venue) {
        MonolithicVenue monolithicVenue = new MonolithicVenue();
        monolithicVenue.copy(venue);
        return monolithicVenue;
    }
    
    private MonolithicVenue() {}
    
    @Override
    public void copy(FeedEntry feedEntry) {
        super.copy(feedEntry);
        if (feedEntry instanceof MonolithicVenue) {
            MonolithicVenue that = (MonolithicVenue) feedEntry;
            // Element references are shared and not duplicated.
            this.zones.addAll(that.zones);
            this.allPlaces.addAll(that.allPlaces);
        }
    }
}
