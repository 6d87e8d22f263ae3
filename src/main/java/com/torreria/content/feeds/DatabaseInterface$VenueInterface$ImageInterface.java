package com.torreria.content.feeds;

import android.net.Uri;

/**
 * Database interface for images.
 */
public class DatabaseInterface$VenueInterface$ImageInterface
    extends
        DatabaseInterface$VenueInterface$BaseVenueInterface
{
    /**
     * URI for holding the image items.
     */
    public static final Uri IMAGES_URI =
        BASE_URI.buildUpon().appendEncodedPath("images").build();
}
