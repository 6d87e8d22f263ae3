package com.torreria.content.feeds;

import android.net.Uri;

/**
 * Database interface specification for models used by the venue
 * table.  This only exposes the complete set of columns (although
 * not all may have values).
 */
public class DatabaseInterface$VenueInterface$FeedBackedVenueInterface
    extends
        DatabaseInterface$VenueInterface$BaseVenueInterface
    implements
        DatabaseInterface$VenueInterface$FeedBackedVenueColumns
{
    /**
     * URI for holding the venue items.
     */
    public static final Uri VENUES_URI = BASE_URI.buildUpon().appendEncodedPath("venues").build();
}
