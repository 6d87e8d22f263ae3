/*
 * Wraps an Android Cursor and exposes typed column reads; subclasses look up their column indexes
 * once, in their constructors. Creator turns a dataset query or a raw cursor into the subclass and
 * passes a null cursor through as null.
 */
package com.torreria.dao;

import android.database.Cursor;
import android.net.Uri;

/**
 * Typed reads of the current row of a dataset cursor.
 */
public abstract class AbstractDataCursor {

    protected final Cursor mCursor;
    private final int mColumnId;

    protected AbstractDataCursor(Cursor cursor) {
        mCursor = cursor;
        // Throws IllegalArgumentException when the cursor has no _id column; PIMapDataset's
        // queries alias each table's key to _id.
        mColumnId = cursor.getColumnIndexOrThrow("_id");
    }

    public Cursor getCursor() {
        return mCursor;
    }

    public long getId() {
        return mCursor.getLong(mColumnId);
    }

    /** The content URI of the current row. */
    public abstract Uri getUri();

    /** Makes a typed cursor from a dataset query or from a cursor. */
    public abstract static class Creator<T extends AbstractDataCursor> {

        public T newInstance(PIMapDataset dataset, Uri uri) {
            return newInstance(dataset.query(uri, null, null, null));
        }

        public T newInstance(Cursor cursor) {
            return cursor == null ? null : init(cursor);
        }

        public abstract T init(Cursor cursor);
    }
}
