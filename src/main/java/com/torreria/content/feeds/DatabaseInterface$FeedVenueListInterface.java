package com.torreria.content.feeds;

import android.net.Uri;

/**
 * The data interface for a list of all venues in this app's venue database.
 */
public class DatabaseInterface$FeedVenueListInterface
    implements
        DatabaseInterface$FeedVenueListColumns
{
    /**
     * The authority identifier for this data.
     */
    public static final String AUTHORITY = "com.torreria.android.api.content.feeds.VenueList";

    /**
     * The base URI for this data.
     */
    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Construct a URI for a single venue by row id.
     * @param id The row id of the venue.
     * @return The derived URI.
     */
    public static Uri createItemUri(long id)
    {
        return BASE_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
}
