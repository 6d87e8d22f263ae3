package com.torreria.content.feeds;

import android.net.Uri;

/**
 * Database interface specification for models used by the zone image
 * table.  This only exposes the complete set of columns (although
 * not all may have values).
 */
public class DatabaseInterface$VenueInterface$FeedOnlyZoneImageInterface
    extends
        DatabaseInterface$VenueInterface$BaseVenueInterface
    implements
        DatabaseInterface$VenueInterface$FeedOnlyZoneImageColumns
{
    /**
     * URI for holding the zone image items.
     */
    public static final Uri ZONE_IMAGES_URI =
        BASE_URI.buildUpon().appendEncodedPath("zone_images").build();
}
