/*
 * Reads the common map-position columns of a row: name, pixel coordinates and zone index.
 * PIMapPlaceDataCursor builds on it, and getUri points each row at a venue place URI.
 */
package com.torreria.dao;

import android.database.Cursor;
import android.net.Uri;

/**
 * Rows of items placed on a venue map: a name, the map pixel position and the zone.
 */
public class PIMapItemDataCursor extends AbstractDataCursor {

    private final int mColumnName;
    private final int mColumnPixelX;
    private final int mColumnPixelY;
    private final int mColumnZoneIndex;

    private static final Creator<PIMapItemDataCursor> CREATOR = new Creator<PIMapItemDataCursor>() {
        @Override
        public PIMapItemDataCursor init(Cursor cursor) {
            return new PIMapItemDataCursor(cursor);
        }
    };

    PIMapItemDataCursor(Cursor cursor) {
        super(cursor);
        // name must exist or construction throws. The position and zone columns are looked up
        // leniently and give -1 when missing.
        mColumnName = cursor.getColumnIndexOrThrow("name");
        mColumnPixelX = cursor.getColumnIndex("location_pixel_x");
        mColumnPixelY = cursor.getColumnIndex("location_pixel_y");
        mColumnZoneIndex = cursor.getColumnIndex("zone_index");
    }

    public static PIMapItemDataCursor getInstance(Cursor cursor) {
        return CREATOR.newInstance(cursor);
    }

    @Override
    public Uri getUri() {
        return PIVenue.getPlaceUri(getId());
    }

    public String getName() {
        return mCursor.getString(mColumnName);
    }

    public float getMapX() {
        return mCursor.getFloat(mColumnPixelX);
    }

    public float getMapY() {
        return mCursor.getFloat(mColumnPixelY);
    }

    public int getZoneIndex() {
        return mCursor.getInt(mColumnZoneIndex);
    }
}
