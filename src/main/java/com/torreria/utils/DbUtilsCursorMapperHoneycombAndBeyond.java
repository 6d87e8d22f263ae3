package com.torreria.utils;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.database.Cursor;

/**
 * getType exists only from SDK 11, which is why this mapper is picked by version.
 */
@TargetApi(11)
class DbUtilsCursorMapperHoneycombAndBeyond extends DbUtilsCursorMapper
{
    DbUtilsCursorMapperHoneycombAndBeyond() { }

    @Override
    public void mapColumn(Cursor cursor, String columnName, int columnIndex, ContentValues values)
    {
        int type = cursor.getType(columnIndex);

        // Each storage type is copied with its matching getter, so integers stay Long, floats
        // Double and blobs byte[].
        switch (type) {
        case Cursor.FIELD_TYPE_INTEGER:
            values.put(columnName, cursor.getLong(columnIndex));
            break;
        case Cursor.FIELD_TYPE_FLOAT:
            values.put(columnName, cursor.getDouble(columnIndex));
            break;
        case Cursor.FIELD_TYPE_BLOB:
            values.put(columnName, cursor.getBlob(columnIndex));
            break;
        case Cursor.FIELD_TYPE_STRING:
            values.put(columnName, cursor.getString(columnIndex));
            break;
        case Cursor.FIELD_TYPE_NULL:
            values.putNull(columnName);
            break;
        default:
            // Falling back to a string keeps unknown future types rather than dropping them.
            Log.w(TAG, "Unknown cursor type: " + type + ", mapping as string");
            values.put(columnName, cursor.getString(columnIndex));
            break;
        }
    }
}
