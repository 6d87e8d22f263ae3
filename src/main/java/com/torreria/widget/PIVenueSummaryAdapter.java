package com.torreria.widget;

import android.content.Context;
import android.database.Cursor;

import com.torreria.android.api.PIMapReference;
import com.torreria.dao.PIMapVenueSummaryDataCursor;

abstract public class PIVenueSummaryAdapter extends
        AbstractDataCursorAdapter<PIMapVenueSummaryDataCursor> {

    public PIVenueSummaryAdapter(Context context, PIMapReference venue) {
        super(context, loadVenueSummaries(venue), true);
    }

    public PIVenueSummaryAdapter(Context context, PIMapReference venue,
            Cursor cursor) {
        super(context, cursor, true);
    }

    /**
     * Runs at construction time, before the superclass exists, which is why it is static.
     */
    private static Cursor loadVenueSummaries(PIMapReference mapReference) {
        return mapReference.getVenues().getCursor();
    }

    @Override
    protected void onAllocInternal(Cursor cursor) {
        // Each new cursor is wrapped again so the typed data cursor matches the cursor currently
        // held.
        mDataCursor = PIMapVenueSummaryDataCursor.getInstance(cursor);
    }

}
