/*
 * Keeps mDataCursor in step with the adapter's cursor, rebuilding it through the subclass hook at
 * construction and on each swap.
 */
package com.torreria.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

import com.torreria.dao.AbstractDataCursor;

/**
 * A CursorAdapter whose subclasses read rows through a typed data cursor, made by
 * {@link #onAllocInternal(Cursor)} whenever the adapter takes a cursor.
 */
public abstract class AbstractDataCursorAdapter<T extends AbstractDataCursor> extends CursorAdapter {

    protected T mDataCursor;

    @SuppressWarnings("deprecation")
    public AbstractDataCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        if (cursor != null) {
            // Runs inside this constructor, before the subclass's field initialisers and
            // constructor body, so the hook must not rely on them.
            onAllocInternal(cursor);
        }
    }

    /** Sets mDataCursor over cursor. */
    protected abstract void onAllocInternal(Cursor cursor);

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = super.swapCursor(newCursor);
        // Cleared first, so a null cursor leaves no data cursor over the old rows.
        mDataCursor = null;
        if (newCursor != null) {
            onAllocInternal(newCursor);
        }
        return old;
    }
}
