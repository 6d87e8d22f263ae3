package com.torreria.feeds.client.model.maps;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.feeds.client.model.FeedLink;

import java.util.List;

/**
 * A Venue is a collection of places situated at a specific location with
 * mapped out zones and zone images, along with general venue information. A
 * venue is a top level object in this tree based format and all other objects
 * in the system trace back to a venue.
 */
public class Venue extends FeedEntry {

    public enum VenueType {
        Mall,
        Airport,
        BigBox,
        Hospital,
        Stadium,
        ConventionCenter,
        Event,
        CruiseShip,
        Tradeshow,
        AmusementPark,
        Corporate
    }
    
    public VenueType type;
    public String mapCode;
    public String description;
    public String storeId;
    public String phone;
    public int geofence;
    public double latitude;
    public double longitude;
    public boolean isActive;
    public List<FeedLink> links;
    
    @Deprecated
    public String website;
    @Deprecated
    public String email;
    
    public Venue() {}
    
    public Venue(Venue venue) {
        // Base fields get assigned twice here, once by the FeedEntry constructor and again through
        // copy, which reaches the base through super.copy; the result is the same either way.
        super(venue);
        copy(venue);
    }
    
    @Override
    public void copy(FeedEntry feedEntry) {
        super.copy(feedEntry);
        
        if (feedEntry instanceof Venue) {
            Venue that = (Venue) feedEntry;
            this.type = that.type;
            this.mapCode = that.mapCode;
            this.description = that.description;
            this.storeId = that.storeId;
            this.phone = that.phone;
            this.geofence = that.geofence;
            this.website = that.website;
            this.email = that.email;
            this.latitude = that.latitude;
            this.longitude = that.longitude;
            this.isActive = that.isActive;
            // The list reference is shared rather than duplicated, so later changes to links show
            // up in both objects.
            this.links = that.links;
        }
    }
}
