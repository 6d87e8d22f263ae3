package com.torreria.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

/**
 * Without getType, every column is read as a string first, with a blob fallback.
 */
class DbUtilsCursorMapperPreHoneycomb extends DbUtilsCursorMapper
{
    DbUtilsCursorMapperPreHoneycomb() { }

    @Override
    protected void mapColumn(Cursor cursor, String columnName, int columnIndex, ContentValues values)
    {
        try {
            // Integers and floats are stored as strings here, unlike on SDK 11 and above.
            values.put(columnName, cursor.getString(columnIndex));
        } catch (SQLiteException ex) {
            String exMessage = ex.getMessage();

            // A blob column fails getString, and the failure message is the only type clue here;
            // other failures are rethrown.
            if (exMessage.contains("BLOB")) {
                values.put(columnName, cursor.getBlob(columnIndex));
            } else {
                throw ex;
            }
        }
    }
}
