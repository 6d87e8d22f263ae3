/*
 * Adds the location and radius to the feed parameters; build throws while location is null.
 */
package com.torreria.net.url;

import android.location.Location;

import com.torreria.net.EndpointType;

/**
 * URL of the venues-by-location feed: the venues within radius meters of location, nearest first,
 * at most maxResults.
 */
public class FeedsVenueLocationURLBuilder extends FeedsURLBuilder {

    public Location location;
    public int radius;

    public FeedsVenueLocationURLBuilder() {
        super(EndpointType.FEEDS_VENUE_LOCATION, null);
    }

    @Override
    public void onPrepareURL() {
        super.onPrepareURL();
        if (location == null) {
            throw new IllegalArgumentException("location cannot be null");
        }
        // Put after super runs, and onPrepareURL runs in every build, so these replace any lat and
        // lng that addProximityDataIfAvailable put earlier; a radius of 0 is still sent as 0.
        parameters.put("lat", String.valueOf(location.getLatitude()));
        parameters.put("lng", String.valueOf(location.getLongitude()));
        parameters.put("radius", String.valueOf(radius));
    }
}
