/*
 * Opens a synced database file read-only and answers content-URI queries against it by turning the
 * URI into a table name and an optional key filter.
 */
package com.torreria.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * A synced SQLite dataset read through content URIs: the first path segment names the table and an
 * optional second one the row id. Rows carry their key as _id, as list adapters need.
 */
public class PIMapDataset {

    /**
     * Only these names may reach the query, because the table name is placed directly into the
     * SQL.
     */
    private static final List<String> TABLES = Arrays.asList("venue_summary", "venue", "zone", "venue_place");

    private final SQLiteDatabase mDatabase;

    public PIMapDataset(File databaseFile) {
        if (databaseFile == null || !databaseFile.isFile()) {
            throw new IllegalArgumentException("no synced dataset at " + databaseFile);
        }
        mDatabase = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public Cursor query(Uri uri, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        String table = segments.isEmpty() ? null : segments.get(0);
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown uri=" + uri);
        }
        // Each table's key column is the table name plus _id, so venue_place uses venue_place_id.
        String key = table + "_id";
        if (segments.size() > 1) {
            // Example: .../venue_place/42 with selection name LIKE ? and args [%a%] becomes (name
            // LIKE ?) AND venue_place_id = ? with args [%a%, 42]. The parentheses keep an OR in
            // the caller's selection from escaping the key filter.
            selection = (selection == null ? "" : "(" + selection + ") AND ") + key + " = ?";
            String[] args = selectionArgs == null ? new String[0] : selectionArgs;
            selectionArgs = Arrays.copyOf(args, args.length + 1);
            selectionArgs[args.length] = segments.get(1);
        }
        return mDatabase.query(table, new String[] { key + " AS _id", "*" }, selection, selectionArgs,
                null, null, sortOrder);
    }

    public void close() {
        mDatabase.close();
    }
}
