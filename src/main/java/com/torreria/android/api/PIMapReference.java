/*
 * Opens the venue list database read-only through PIMapDataset and reads its venue_summary table
 * as a typed cursor.
 */
package com.torreria.android.api;

import com.torreria.dao.PIMapDataset;
import com.torreria.dao.PIMapVenueSummaryDataCursor;
import com.torreria.dao.PIReference;

import java.io.File;

/**
 * The synced venue list (PIMapsDataController.getVenueListDatabase()).
 */
public class PIMapReference extends PIMapDataset {

    public PIMapReference(File venueListDatabase) {
        super(venueListDatabase);
    }

    /** Every venue summary, nearest first when the list came from a location query. */
    public PIMapVenueSummaryDataCursor getVenues() {
        // The URI has no id segment, so the query covers the whole venue_summary table.
        return PIMapVenueSummaryDataCursor.getInstance(this, PIReference.VENUE_SUMMARIES_URI);
    }
}
