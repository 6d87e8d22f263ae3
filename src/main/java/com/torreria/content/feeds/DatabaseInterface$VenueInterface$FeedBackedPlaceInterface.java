package com.torreria.content.feeds;

import android.net.Uri;

/**
 * Database interface specification for models used by the place
 * table.  This only exposes the complete set of columns (although
 * not all may have values).
 */
public class DatabaseInterface$VenueInterface$FeedBackedPlaceInterface
    extends
        DatabaseInterface$VenueInterface$BaseVenueInterface
    implements
        DatabaseInterface$VenueInterface$FeedBackedPlaceColumns
{
    /**
     * URI for holding the place items.
     */
    public static final Uri PLACES_URI = BASE_URI.buildUpon().appendEncodedPath("places").build();
}
