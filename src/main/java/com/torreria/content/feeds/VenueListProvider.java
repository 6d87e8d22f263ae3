package com.torreria.content.feeds;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.io.File;

/**
 * SQLite-backed {@code ContentProvider} for the venue list feed.
 */
class VenueListProvider extends SQLiteContentProvider implements MimicContentProvider {

    static final String TABLE_NAME = "venue_summary";

    private final File mDatabasePath;
    private final boolean mIsSyncInstance;

    /**
     * Opening happens in the constructor, and a failed onCreate throws so no half-initialized
     * provider is returned.
     */
    public VenueListProvider(File databasePath, boolean isSyncInstance) {
        mDatabasePath = databasePath;
        mIsSyncInstance = isSyncInstance;
        if (!onCreate()) {
            throw new RuntimeException("onCreate failed!");
        }
    }

    @Override
    public void close() {
        getDatabaseHelper().close();
    }

    @Override
    protected SQLiteOpenHelper createDatabaseHelper(Context context) {
        return new VenueListSQLiteOpenHelper(mDatabasePath);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(TABLE_NAME);
        // Only the venue summary table is queried, whatever the uri; no grouping or having clause
        // is applied.
        return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    protected Uri insertInTransaction(final Uri uri, ContentValues values) {
        long rowID = getDatabaseHelper().getWritableDatabase().insert(
                TABLE_NAME, "entry_id", values);
        // A failed insert returns -1, which yields a null uri.
        return (rowID > 0) ? DatabaseInterface.FeedVenueListInterface.createItemUri(rowID) : null;
    }

    @Override
    protected int updateInTransaction(final Uri uri, final ContentValues values,
            final String selection, final String[] selectionArgs) {
        return (getDatabaseHelper().getWritableDatabase()
                .update(TABLE_NAME, values, selection, selectionArgs));
    }

    @Override
    protected void notifyChange() {
    }

    @Override
    protected int deleteInTransaction(final Uri uri, final String selection,
            final String[] selectionArgs) {

        int result =
                getDatabaseHelper().getWritableDatabase()
                        .delete(TABLE_NAME, selection, selectionArgs);
        return (result);
    }
}
