package com.torreria.content.feeds;

import android.database.sqlite.SQLiteDatabase;

import com.torreria.utils.DbUtils;

import java.io.File;

/**
 * {@code SQLiteOpenHelper} for a SDCard-backed database.
 */
class VenueListSQLiteOpenHelper extends SDCardSQLiteOpenHelper {

    private static final int DATABASE_VERSION = 7;

    /**
     * Holds the index statement run after the venue summary table is created; the index needs that
     * table to exist.
     */
    private static final String ORIGINAL_SCHEMA_SANS_VENUE_SUMMARY =
            "CREATE INDEX [FK3626D9D7B9E19130] ON [venue_summary] ([venue_type_id] DESC);";

    public VenueListSQLiteOpenHelper(File databasePath) {
        super(databasePath, null, DATABASE_VERSION);
    }

    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS venue_summary");
    }

    private void createTables(SQLiteDatabase db) {
        // created_date, modified_date, etag and entry_id are not null, so rows must get these from
        // the base serializer's mapping.
        db.execSQL("CREATE TABLE venue_summary "
                + "(venue_summary_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "description TEXT, "
                + "venue_name VARCHAR(64), "
                + "geofence INTEGER, "
                + "venue_type_id INTEGER, "
                + "venue_uuid CHAR(32), "
                + "store_id CHAR(32), "
                + "distance INTEGER, "
                + "latitude REAL, "
                + "longitude REAL, "
                + "phone_number VARCHAR(16), "
                + "created_date INTEGER NOT NULL, "
                + "modified_date INTEGER NOT NULL, "
                + "etag VARCHAR(64) NOT NULL, "
                + "server_action VARCHAR(32), "
                + "entry_id CHAR(32) NOT NULL)");
        DbUtils.executeStatements(db, ORIGINAL_SCHEMA_SANS_VENUE_SUMMARY);
    }

    /**
     * Dropping first lets creation succeed even if a table is already in the file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        dropTables(db);
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and recreated; existing rows are discarded.
        dropTables(db);
        createTables(db);
    }

}
