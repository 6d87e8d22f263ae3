package com.torreria.widget;

import android.content.Context;
import android.database.Cursor;

import com.torreria.android.api.PIMapVenue;
import com.torreria.dao.PIMapItemDataCursor;

abstract public class PIMapItemAdapter extends
        AbstractDataCursorAdapter<PIMapItemDataCursor> {

    /**
     * The venue argument is not used here; only the cursor is handed on.
     */
    public PIMapItemAdapter(Context context, PIMapVenue venue, Cursor cursor) {
        super(context, cursor, true);
    }

    @Override
    protected void onAllocInternal(Cursor cursor) {
        // Each new cursor is wrapped again so the typed data cursor always reads the cursor
        // currently held by the adapter.
        mDataCursor = PIMapItemDataCursor.getInstance(cursor);
    }

}
