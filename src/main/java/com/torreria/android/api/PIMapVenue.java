/*
 * Opens one venue's database through PIMapDataset and reads its venue_place table as place cursors
 * sorted by name regardless of case.
 */
package com.torreria.android.api;

import com.torreria.dao.PIMapDataset;
import com.torreria.dao.PIMapPlaceDataCursor;
import com.torreria.dao.PIVenue;

import java.io.File;

/**
 * One deep-synced venue (PIMapsDataController.getVenueDatabase(venue)).
 */
public class PIMapVenue extends PIMapDataset {

    public PIMapVenue(File venueDatabase) {
        super(venueDatabase);
    }

    /** All places of the venue by name. */
    public PIMapPlaceDataCursor getAllMapPlaces() {
        return PIMapPlaceDataCursor.getInstance(this, PIVenue.PLACES_URI, null, null);
    }

    /** The places whose name contains name, ignoring case. */
    public PIMapPlaceDataCursor getMapPlaceSearchForName(String name) {
        // The wildcards wrap name, so a % or _ inside name also matches any text; SQLite's LIKE
        // ignores case only for ASCII letters.
        return PIMapPlaceDataCursor.getInstance(this, PIVenue.PLACES_URI, "name LIKE ?",
                new String[] { "%" + name + "%" });
    }
}
