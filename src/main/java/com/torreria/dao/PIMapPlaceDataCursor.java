/*
 * Adds a place's uuid and its calculated latitude and longitude to the item columns, and runs
 * dataset queries whose results are always ordered by name.
 */
package com.torreria.dao;

import android.database.Cursor;
import android.net.Uri;

/**
 * Rows of a venue's places, sorted by name.
 */
public class PIMapPlaceDataCursor extends PIMapItemDataCursor {

    private final int mColumnUuid;
    private final int mColumnLatitude;
    private final int mColumnLongitude;

    private static final Creator<PIMapPlaceDataCursor> CREATOR = new Creator<PIMapPlaceDataCursor>() {
        @Override
        public PIMapPlaceDataCursor init(Cursor cursor) {
            return new PIMapPlaceDataCursor(cursor);
        }
    };

    PIMapPlaceDataCursor(Cursor cursor) {
        super(cursor);
        // These three columns are looked up leniently and give -1 when the query did not return
        // them.
        mColumnUuid = cursor.getColumnIndex("uuid");
        mColumnLatitude = cursor.getColumnIndex("latitude_calculated");
        mColumnLongitude = cursor.getColumnIndex("longitude_calculated");
    }

    public static PIMapPlaceDataCursor getInstance(Cursor cursor) {
        return CREATOR.newInstance(cursor);
    }

    public static PIMapPlaceDataCursor getInstance(PIMapDataset dataset, Uri uri, String selection,
            String[] selectionArgs) {
        // COLLATE NOCASE sorts alpha before Beta regardless of case; a null cursor from the query
        // gives a null result through Creator.
        return CREATOR.newInstance(dataset.query(uri, selection, selectionArgs, "name COLLATE NOCASE"));
    }

    public String getUuid() {
        return mCursor.getString(mColumnUuid);
    }

    public double getLatitude() {
        return mCursor.getDouble(mColumnLatitude);
    }

    public double getLongitude() {
        return mCursor.getDouble(mColumnLongitude);
    }
}
