package com.torreria.content.feeds;

import android.net.Uri;

/**
 * Base specification for database interface communicating with venue models.
 */
public abstract class DatabaseInterface$VenueInterface$BaseVenueInterface
    implements
        DatabaseInterface$BaseFeedColumns
{
    /**
     * The name of the authority for this data.
     */
    public static final String AUTHORITY = "com.torreria.android.api.content.feeds.Venue";

    /**
     * The base URI for accessing this data.
     */
    protected static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Create the URI for a particular row in this model from the base
     * URI of its container.
     * @param baseUri Base of the model URI.
     * @param modelId Row id of the model to reference.
     * @return The URI of the model.
     */
    public static Uri createItemUri(Uri baseUri, long modelId)
    {
        // Appends the id to whatever container URI is passed, so every venue table shares this
        // builder. PLACES_URI with id 7 gives .../places/7.
        return baseUri.buildUpon().appendPath(String.valueOf(modelId)).build();
    }
}
