package com.torreria.feeds.client.model.maps;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.feeds.client.model.VenueIdFeedEntry;

/**
 * Zones are segmented parts of a venue. i.e A city, mall, cruise ship, or
 * airport. A zone's true position on the earth is specified with 4 coordinates
 * points and a zone image to map out its real location to the zone image's
 * pixel points.
 */
public class Zone extends VenueIdFeedEntry {
    public double point1Latitude;
    public double point1Longitude;
    public double point2Latitude;
    public double point2Longitude;
    public double point3Latitude;
    public double point3Longitude;
    public double point4Latitude;
    public double point4Longitude;
    
    /**
     * displayOrder and index are separate ints and are copied independently of each other.
     */
    public int displayOrder;
    public int index;
    
    @Override
    public void copy(FeedEntry feedEntry) {
        super.copy(feedEntry);
        if (feedEntry instanceof Zone) {
            Zone that = (Zone) feedEntry;
            this.point1Latitude = that.point1Latitude;
            this.point1Longitude = that.point1Longitude;
            this.point2Latitude = that.point2Latitude;
            this.point2Longitude = that.point2Longitude;
            this.point3Latitude = that.point3Latitude;
            this.point3Longitude = that.point3Longitude;
            this.point4Latitude = that.point4Latitude;
            this.point4Longitude = that.point4Longitude;
            this.displayOrder = that.displayOrder;
            this.index = that.index;
        }
    }
}
