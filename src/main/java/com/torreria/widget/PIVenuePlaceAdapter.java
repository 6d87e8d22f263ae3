package com.torreria.widget;

import android.content.Context;
import android.database.Cursor;

import com.torreria.android.api.PIMapVenue;
import com.torreria.dao.PIMapPlaceDataCursor;

public abstract class PIVenuePlaceAdapter extends
        AbstractDataCursorAdapter<PIMapPlaceDataCursor> {

    public PIVenuePlaceAdapter(Context context, PIMapVenue venue, String name) {
        super(context, loadVenuePlacesForName(venue, name), true);
    }

    public PIVenuePlaceAdapter(Context context, PIMapVenue venue, Cursor c) {
        super(context, c, true);
    }

    /**
     * A null or empty name lists every place in the venue, and any other name runs a name search.
     */
    private static Cursor loadVenuePlacesForName(PIMapVenue venue, String name) {
        if (name != null && name.length() > 0) {
            return venue.getMapPlaceSearchForName(name).getCursor();
        } else {
            return venue.getAllMapPlaces().getCursor();
        }
    }

    @Override
    protected void onAllocInternal(Cursor cursor) {
        // Each new cursor is wrapped again so the typed data cursor matches the cursor currently
        // held.
        mDataCursor = PIMapPlaceDataCursor.getInstance(cursor);
    }

}
