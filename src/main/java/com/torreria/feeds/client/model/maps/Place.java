package com.torreria.feeds.client.model.maps;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.feeds.client.model.VenueIdFeedEntry;

/**
 * A Place object is any point of interest within a venue. Places are also
 * defined by their position to a predefined zone point within a ZoneImage.
 * Places can be Services as well, in which the ServiceTypeId would reference
 * a defined ServiceType.
 */
public class Place extends VenueIdFeedEntry {

    public enum PlaceType {
        Place,
        Service,
        Product,
        Department
    }
    
    public String zoneId;
    public double latitude;
    public double longitude;
    public float locationPixelX;
    public float locationPixelY;
    public String serviceTypeId;
    public PlaceType placeType;
    
    @Deprecated
    public String phone;
    @Deprecated
    public String website;
    @Deprecated
    public String email;
    @Deprecated
    public String serviceType;
    
    /**
     * Base fields are always copied; the place fields change only when the source is also a Place,
     * otherwise they keep their previous values.
     */
    @Override
    public void copy(FeedEntry feedEntry) {
        super.copy(feedEntry);
        
        if (feedEntry instanceof Place) {
            Place that = (Place) feedEntry;
            this.zoneId = that.zoneId;
            this.latitude = that.latitude;
            this.longitude = that.longitude;
            // Deprecated fields are still copied so they survive a copy along with the current
            // ones.
            this.email = that.email;
            this.locationPixelX = that.locationPixelX;
            this.locationPixelY = that.locationPixelY;
            
            this.phone = that.phone;
            this.website = that.website;
            
            this.placeType = that.placeType;
            this.serviceType = that.serviceType;
            this.serviceTypeId = that.serviceTypeId;
        }
    }
}
