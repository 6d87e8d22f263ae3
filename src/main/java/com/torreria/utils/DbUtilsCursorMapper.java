package com.torreria.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;

/**
 * Abstract mapper for cursor data.  {@link DbUtilsCursorMapperHoneycombAndBeyond} is used
 * on devices running API level 11 or later, {@link DbUtilsCursorMapperPreHoneycomb} otherwise.
 */
abstract class DbUtilsCursorMapper
{
    /**
     * The log tag takes its name from SystemFeatureTester, not from this class.
     */
    static final String TAG = SystemFeatureTester.class.getSimpleName();

    /**
     * Provide a {@link DbUtilsCursorMapper} holding the most appropriate
     * representation of {@link Cursor} parsing.
     *
     * @return a cursor mapper suited to the current device's version
     */
    public static DbUtilsCursorMapper getInstance()
    {
        // Choosing by SDK level keeps the SDK 11 only getType call from running on older devices.
        return Build.VERSION.SDK_INT >= 11
               ? DbUtilsCursorMapperHoneycombAndBeyondHolder.sInstance
               : DbUtilsCursorMapperPreHoneycombHolder.sInstance;
    }

    /**
     * Writes one column of the cursor's current row into values under columnName.
     */
    protected abstract void mapColumn(Cursor cursor, String columnName, int columnIndex, ContentValues values);
}
