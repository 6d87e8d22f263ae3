package com.torreria.content.feeds;

import android.net.Uri;

import com.torreria.dao.PIVenue$ServiceTypeColumns;

/**
 * Service type interface.
 */
public class DatabaseInterface$VenueInterface$ServiceTypeInterface
    extends DatabaseInterface$VenueInterface$BaseVenueInterface
    implements PIVenue$ServiceTypeColumns
{
    /**
     * URI for service types.
     */
    public static final Uri SERVICE_TYPES_URI = BASE_URI.buildUpon().appendEncodedPath("serviceTypes").build();
}
