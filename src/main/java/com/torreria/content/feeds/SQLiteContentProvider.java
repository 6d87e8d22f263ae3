/*
 * Lets a subclass supply the database helper and the actual writes, while this base wraps each
 * write in a SQLite transaction and calls notifyChange afterwards. A per-thread flag marks a
 * running applyBatch. The batch's operations call back into insert, update and delete on this
 * provider, and the flag makes those writes join the batch transaction instead of opening and
 * notifying their own.
 */
package com.torreria.content.feeds;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

/**
 * A ContentProvider over one SQLite database: each insert, update and delete runs in a transaction
 * of its own, and a batch runs all its operations in one transaction.
 */
abstract class SQLiteContentProvider extends ContentProvider {

    private SQLiteOpenHelper mOpenHelper;
    /**
     * ThreadLocal, so a batch on one thread does not make another thread's single writes skip
     * their own transaction.
     */
    private final ThreadLocal<Boolean> mApplyingBatch = new ThreadLocal<Boolean>();

    @Override
    public boolean onCreate() {
        // Returning false when the helper is null reports a failed start to the platform.
        mOpenHelper = createDatabaseHelper(getContext());
        return mOpenHelper != null;
    }

    protected abstract SQLiteOpenHelper createDatabaseHelper(Context context);

    public SQLiteOpenHelper getDatabaseHelper() {
        return mOpenHelper;
    }

    protected abstract Uri insertInTransaction(Uri uri, ContentValues values);

    protected abstract int updateInTransaction(Uri uri, ContentValues values, String selection,
            String[] selectionArgs);

    protected abstract int deleteInTransaction(Uri uri, String selection, String[] selectionArgs);

    /** Called after a write commits. */
    protected abstract void notifyChange();

    private boolean applyingBatch() {
        return Boolean.TRUE.equals(mApplyingBatch.get());
    }

    /** One write of the provider. */
    private interface Write<T> {
        T run();
    }

    /** Runs write in a transaction of its own, or in the batch's transaction during a batch. */
    private <T> T inTransaction(Write<T> write) {
        // Inside a batch the write runs without its own transaction, and applyBatch commits and
        // notifies once for the whole batch.
        if (applyingBatch()) {
            return write.run();
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            T result = write.run();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
            // notifyChange runs from finally, so it is also called when the write threw and the
            // transaction rolled back.
            notifyChange();
        }
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return inTransaction(() -> insertInTransaction(uri, values));
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return inTransaction(() -> updateInTransaction(uri, values, selection, selectionArgs));
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return inTransaction(() -> deleteInTransaction(uri, selection, selectionArgs));
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.beginTransaction();
        mApplyingBatch.set(Boolean.TRUE);
        try {
            final int count = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[count];
            for (int i = 0; i < count; i++) {
                ContentProviderOperation operation = operations.get(i);
                // The first operation never yields. A later one that allows it may let a waiting
                // thread in, which commits the work done so far and starts a new transaction, so a
                // later failure no longer rolls back those earlier operations.
                if (i > 0 && operation.isYieldAllowed()) {
                    db.yieldIfContendedSafely();
                }
                // Passing results and the index lets an operation resolve back references to the
                // results of earlier operations.
                results[i] = operation.apply(this, results, i);
            }
            // Reached only when every operation applied; an exception skips it, so endTransaction
            // rolls the batch back as far as the last yield.
            db.setTransactionSuccessful();
            return results;
        } finally {
            // The flag is cleared before the transaction ends, so writes made after the batch on
            // this thread get their own transaction again.
            mApplyingBatch.set(Boolean.FALSE);
            db.endTransaction();
            notifyChange();
        }
    }
}
