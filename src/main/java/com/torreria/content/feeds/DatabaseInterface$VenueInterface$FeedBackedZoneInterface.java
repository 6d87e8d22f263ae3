package com.torreria.content.feeds;

import android.net.Uri;

/**
 * Database interface specification for models used by the zone
 * table.  This only exposes the complete set of columns (although
 * not all may have values).
 */
public class DatabaseInterface$VenueInterface$FeedBackedZoneInterface
    extends
        DatabaseInterface$VenueInterface$BaseVenueInterface
    implements
        DatabaseInterface$VenueInterface$FeedBackedZoneColumns
{
    /**
     * URI for holding the zone items.
     */
    public static final Uri ZONES_URI = BASE_URI.buildUpon().appendEncodedPath("zones").build();
}
