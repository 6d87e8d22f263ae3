package com.torreria.content.feeds;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.torreria.android.api.PIMapsAccessor;
import com.torreria.android.api.PIMapsAccessor$VenuePlacesToLoad;
import com.torreria.utils.CountUpAndDownLatch;
import com.torreria.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Coordinates fetching of any/all data related to a single venue using multiple {@link
 * AbstractFeedSyncAdapter} instances, which leverage a {@link VenueProvider} for accessing
 * one of two instances of the PI data store: the server diffs and the "real deal".
 */
public class VenueSyncManager extends AbstractSyncManager {
    /**
     * Core and maximum sizes are both 7 and the queue is unbounded. Extra tasks wait in the queue
     * and never add threads, so at most 7 feeds or downloads run at once.
     */
    private static final int THREAD_COUNT = 7;
    private static final boolean DEBUG_SERIALIZE_REQUESTS = false;
    private boolean mDrainOnFailure = true;

    /**
     * Unbounded, so execute() only rejects tasks after shutdown(). It never rejects because the
     * pool is busy.
     */
    private final BlockingQueue<Runnable> mOperationQueue = new LinkedBlockingQueue<Runnable>();
    final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(
            THREAD_COUNT, THREAD_COUNT, 0L, TimeUnit.SECONDS, mOperationQueue);
    /**
     * Worker threads add to this list concurrently. doFetch reads it only after the latch has
     * released.
     */
    final List<Throwable> mErrors = Collections.synchronizedList(new ArrayList<Throwable>());
    private final ArrayList<AbstractFeedSyncAdapter<?>> mAdapters =
            new ArrayList<AbstractFeedSyncAdapter<?>>();

    private final VenueSyncManager$VenueFeedSyncAdapter mVenueAdapter;
    final ArrayList<AbstractFeedSyncAdapter<?>> mSecondaryAdapters =
            new ArrayList<AbstractFeedSyncAdapter<?>>();

    /**
     * Set once by the venue adapter's compareAndSet, so the secondary feeds are scheduled at most
     * once per manager.
     */
    final AtomicBoolean mHasChanges = new AtomicBoolean(false);
    final File mStoragePath;
    final File mSyncStoragePath;
    final String mVenueUuid;
    final VenueProvider mServerDiffsProvider;
    final VenueProvider mRealDealProvider;
    /**
     * Counted up before each task is queued and counted down when each task ends, so doFetch waits
     * for every feed and download.
     */
    CountUpAndDownLatch mRequestLatch;

    /** @param venuePath directory associated with this particular venue */
    public VenueSyncManager(File venuePath, String venueUuid) {
        super();
        mStoragePath = venuePath;
        mSyncStoragePath = createServerDiffsPath(mStoragePath);
        mVenueUuid = venueUuid;

        mServerDiffsProvider = new VenueProvider(mSyncStoragePath, venueUuid);
        mRealDealProvider = new VenueProvider(mStoragePath, venueUuid);

        mVenueAdapter = new VenueSyncManager$VenueFeedSyncAdapter(this);
        mAdapters.add(mVenueAdapter);

        mSecondaryAdapters.add(new VenueSyncManager$ZoneFeedSyncAdapter(this));
        mSecondaryAdapters.add(new VenueSyncManager$ZoneImageFeedSyncAdapter(this));

        // The five start values step by 1500, the same size PlaceFeedSyncAdapter.fetchSince
        // requests with each. Any option other than these two adds no place adapter.
        if(PIMapsAccessor.getInstance().getVenuePlacesToLoadOption().equals(
                PIMapsAccessor$VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces)){
            mSecondaryAdapters.add(new VenueSyncManager$PlaceFeedSyncAdapter(this, 0));
            mSecondaryAdapters.add(new VenueSyncManager$PlaceFeedSyncAdapter(this, 1500));
            mSecondaryAdapters.add(new VenueSyncManager$PlaceFeedSyncAdapter(this, 3000));
            mSecondaryAdapters.add(new VenueSyncManager$PlaceFeedSyncAdapter(this, 4500));
            mSecondaryAdapters.add(new VenueSyncManager$PlaceFeedSyncAdapter(this, 6000));
        }
        else if(PIMapsAccessor.getInstance().getVenuePlacesToLoadOption().equals(
                PIMapsAccessor$VenuePlacesToLoad.PIMapsVenuePlacestoLoad_OnlyServices)){
            mSecondaryAdapters.add(new VenueSyncManager$PlaceFeedSyncAdapter(this, 0));
        }

        // The venue adapter comes first, then the secondaries in insertion order. Drain and merge
        // both follow this order.
        mAdapters.addAll(mSecondaryAdapters);
    }

    void setDrainOnFailure(boolean drain) {
        mDrainOnFailure = drain;
    }

    /**
     * Run the entire fetch process, storing the results in the server diffs database.
     *
     * @return true if any changes were detected
     */
    @Override
    protected boolean doFetch() throws IOException {
        // fetch and save everything first into SQLite
        mRequestLatch = new CountUpAndDownLatch(1);
        // Only the venue feed is queued here, matching the latch's initial count of 1. It queues
        // the other feeds itself once it sees a change.
        mExecutor.execute(new VenueSyncManager$FeedSyncRunnable(this, mVenueAdapter));
        mRequestLatch.awaitUninterruptably();
        // After shutdown the executor accepts no tasks, so doFetch can run only once per manager.
        mExecutor.shutdown();

        // consider nuking tables if any error occurs
        if (mDrainOnFailure && !mErrors.isEmpty()) {
            // Every adapter is drained, even ones that never ran. A failing drain is recorded and
            // the loop goes on to the next adapter.
            for (AbstractFeedSyncAdapter<?> adapter : mAdapters) {
                try {
                    adapter.drain();
                } catch (SQLiteException e) {
                    Log.e("SYNC", "Severe error failing to drain table " + adapter.getTableName()
                            + ": entire database should be nuked!");
                    mErrors.add(e);
                }
            }
        }

        // Throws if any error was collected, so the change flag is returned only from an
        // error-free fetch.
        dumpAndRethrowErrors();
        return mHasChanges.get();
    }

    /**
     * Merge the venue data from the server diffs database into the real-deal venue database.
     */
    @Override
    protected void doMerge() throws IOException {
        premergeCleanup();

        // aggregate all changes and just apply it to the "real" database all at once
        final SQLiteDatabase dstDb = mRealDealProvider.getDatabaseHelper().getWritableDatabase();
        // All adapter merges share one transaction. If any merge throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every table.
        dstDb.beginTransaction();
        try {
            for (AbstractFeedSyncAdapter<?> adapter : mAdapters) {
                adapter.merge();
            }
            dstDb.setTransactionSuccessful();
        } finally {
            dstDb.endTransaction();
        }
    }

    /** Release the providers */
    @Override
    protected void doRelease() {
        mServerDiffsProvider.close();
        mRealDealProvider.close();
    }


    @SuppressLint("NewApi")
	private void premergeCleanup() {
        final String tag = "premerge_cleanup";
        mServerDiffsProvider.call(tag, null, null);
    }

    /**
     * Remove and return the first {@link RuntimeException} found in {@code errors},
     * otherwise the first error.
     *
     * @return The removed error, or null if there are no errors.
     */
    private static Throwable findAndRemoveRethrowableError(List<Throwable> errors) {
        // For example, [IOException, IllegalStateException] returns the IllegalStateException and
        // leaves [IOException].
        Iterator<Throwable> it = errors.iterator();
        Throwable firstRethrowableError = null;
        for (; it.hasNext();) {
            final Throwable error = it.next();
            if (error instanceof RuntimeException) {
                firstRethrowableError = error;
                it.remove();
                break;
            }
        }
        if (firstRethrowableError == null && !errors.isEmpty()) {
            firstRethrowableError = errors.remove(0);
        }
        return firstRethrowableError;
    }

    private void dumpAndRethrowErrors() throws IOException {
        // Read before the removal, so with 3 errors the log says "3 errors collected, dumping 2".
        final int errorCount = mErrors.size();
        if (errorCount > 0) {
            Throwable e = findAndRemoveRethrowableError(mErrors);
            if (errorCount > 1) {
                Log.e("SYNC", errorCount + " errors collected, dumping " + mErrors.size()
                    + " non-throwable errors...");
                for (int i = 0; i < mErrors.size(); i++) {
                    mErrors.get(i);
                }
            }
            if (e != null) {
                // IOException is thrown only when no RuntimeException was collected. A
                // RuntimeException other than SQLiteException is thrown wrapped in a new
                // RuntimeException.
                if (e instanceof IOException) {
                    throw (IOException) e;
                } else if (e instanceof SQLiteException) {
                    throw (SQLiteException) e;
                } else {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
