package com.torreria.content.feeds;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torreria.utils.DbUtils;
import com.torreria.utils.Log;

/**
 * Performs and encapsulates the logic for merging in updates to one-off
 * SQLiteContentProvider-backed tables into the database.
 */
class SimpleNonFeedTableMerger {
    private static final String TAG = SimpleNonFeedTableMerger.class.getSimpleName();

    private final SQLiteContentProvider mMain;
    private final SQLiteContentProvider mDiffs;
    private final String mTable;
    private final String mRowidColumn;
    private final String[] mMergeByColumns;

    public SimpleNonFeedTableMerger(SQLiteContentProvider main, SQLiteContentProvider diffs,
                                    String table, String rowidColumn, String[] mergeByColumns) {
        mMain = main;
        mDiffs = diffs;
        mTable = table;
        mRowidColumn = rowidColumn;
        mMergeByColumns = mergeByColumns;
    }

    public void merge() {
        Log.i(TAG, "Starting non-feed merge of " + mTable + "...");
        // The whole table is merged in one transaction, so any exception rolls back all rows
        // already copied.
        SQLiteDatabase db = mMain.getDatabaseHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            doMerge();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Copies every diffs row into main, with no server-action handling. Rows are matched by the
     * merge-by columns, not by rowid.
     */
    private void doMerge() {
        SQLiteDatabase main = mMain.getDatabaseHelper().getWritableDatabase();
        SQLiteDatabase diffs = mDiffs.getDatabaseHelper().getReadableDatabase();

        int losses = 0;
        int successes = 0;

        Cursor diffsCount = diffs.query(mTable, null, null, null, null, null, null);
        try {
            ContentValues cv = new ContentValues();

            while (diffsCount.moveToNext()) {
                cv.clear();

                DbUtils.mapToValues(diffsCount, cv);
                // The diff's rowid is dropped, because ids in the diffs database mean nothing in
                // main. Main keeps or assigns its own.
                cv.remove(mRowidColumn);

                long id = DbUtils.dbReplaceOrThrow(main, mTable, mRowidColumn, mMergeByColumns, cv);
                // An id of 0 or less counts as a failed row, but the loop carries on; failures are
                // only logged.
                if (id > 0) {
                    successes++;
                } else {
                    losses++;
                }
            }

            Log.i(TAG, "Successfully merged " + successes + " records (" + losses + " failed)");
        } finally {
            diffsCount.close();
        }
    }
}
