package com.torreria.content.feeds;

import android.net.Uri;

import com.torreria.dao.PIVenue$PlaceTypeColumns;

/**
 * Place type interface.
 */
public class DatabaseInterface$VenueInterface$PlaceTypeInterface
    extends DatabaseInterface$VenueInterface$BaseVenueInterface
    implements PIVenue$PlaceTypeColumns
{
    /**
     * URI for place types.
     */
    public static final Uri PLACE_TYPES_URI = BASE_URI.buildUpon().appendEncodedPath("placeTypes").build();
}
