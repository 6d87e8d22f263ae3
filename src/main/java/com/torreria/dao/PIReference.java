/*
 * Names the venue list dataset's content authority, its venue_summary URI and that table's column
 * names, used to build URIs that PIMapDataset can resolve.
 */
package com.torreria.dao;

import android.net.Uri;

/**
 * Content URIs and columns of the venue list (reference) dataset.
 */
public final class PIReference {

    public static final String AUTHORITY = "com.torreria.android.api.content.feeds.VenueList";

    public static final Uri VENUE_SUMMARIES_URI = Uri.parse("content://" + AUTHORITY + "/venue_summary");

    private PIReference() {
    }

    public static Uri getVenueSummaryUri(long id) {
        return VENUE_SUMMARIES_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    /** Columns of the venue_summary table. */
    public interface VenueSummaryColumns {
        String VENUE_UUID = "venue_uuid";
        String VENUE_NAME = "venue_name";
        String VENUE_TYPE_ID = "venue_type_id";
        String DESCRIPTION = "description";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
        String PHONE_NUMBER = "phone_number";
        String STORE_ID = "store_id";
        String DISTANCE = "distance";
        String GEOFENCE = "geofence";
    }
}
