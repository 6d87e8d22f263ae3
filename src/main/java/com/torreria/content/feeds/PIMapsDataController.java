package com.torreria.content.feeds;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Environment;
import android.os.Looper;

import com.torreria.common.CommonVenueID;
import com.torreria.utils.FileUtils;
import com.torreria.utils.Log;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import android.database.sqlite.SQLiteException;
import android.os.Handler;

/**
 * PI Maps Data Controller.
 */
public class PIMapsDataController {

    /**
     * Tag used for every log line written by this class, including the debug check in
     * getAvailableImageTypes.
     */
    private static final String TAG = "PIMapsDataController";

    private static final ThreadPoolExecutor sExecutor;
    /**
     * Per-venue sync times are stored under this prefix plus the venue UUID or store ID;
     * wipeAllVenues removes every key that starts with it.
     */
    private static final String PREF_KEY_PREFIX_VENUE_SYNCTIME = "venue_synctime";
    private static final String PREF_KEY_VENUE_LIST_SYNCTIME = "venue_list_synctime";
    /**
     * Unbounded queue, so execute never rejects an operation; pending syncs wait here while the
     * single worker is busy.
     */
    private static final BlockingQueue<Runnable> sOperationQueue = new LinkedBlockingQueue<Runnable>();

	// A single worker thread, so sync operations run one after another
    static {
        sExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, sOperationQueue);
    }

    /**
     * Held weakly on the application context; getContext returns null once it is collected, and
     * setCacheHaveAllVenuesFlag would then fail.
     */
    private final WeakReference<Context> mContext;

    private PIMapsDataController.FilteredVenuesListener mVenuesListener;

	private final File mInternalFilesPath;
    private final File mExternalFilesPath;
    final SharedPreferences mPrefs;

	// VenueId query parameters
    String mCommonVenueID = "";
    boolean queryByLocationFlag= false ;
    boolean queryByCommonVenueIDFlag= false;

	// Location query parameters
    Location mLocation;
    int      mMaxResults;
    int      mRadius;

	private SharedPreferences mVenueSummaryPref;
	private SharedPreferences.Editor mDataFlagPrefEditor;

	// Whether the whole venue list should be synced instead of a filtered one
	boolean doesCacheHaveAllVenues = false;

    public PIMapsDataController(Context context) {
        mContext = new WeakReference<Context>(context.getApplicationContext());
        mPrefs = context.getSharedPreferences(PIMapsDataController.class.getSimpleName(),
            Context.MODE_PRIVATE);
        mInternalFilesPath = context.getFilesDir();
        // Null when external storage is not mounted at construction time; later lookups fall back
        // to internal storage only.
        mExternalFilesPath = isSDCardAvailable() ? Environment.getExternalStorageDirectory() : null;
    }

    private Context getContext() {
        return mContext.get();
    }

	/**
	 * Set to true when the full venue list is requested. Once stored as true, the flag stays true
	 * for later calls.
	 */
	public void setCacheHaveAllVenuesFlag(boolean value) {
		// The flag lives in a separate preferences file from mPrefs, so wipeAll does not clear it.
		mVenueSummaryPref = getContext().getSharedPreferences("PIMapsAccessor_mode_flags",Context.MODE_PRIVATE);
		mDataFlagPrefEditor = mVenueSummaryPref.edit();

		// Reading the stored value inside shared pref
		doesCacheHaveAllVenues= mVenueSummaryPref.getBoolean("does_cache_have_all_venues", false);
		// The stored value only moves from false to true here; no branch writes false back, so
		// once set it persists across instances.
		if( false == doesCacheHaveAllVenues && true == value ) {
			// Now if value is true, that means we have set this for the first time. Otherwise
			// for the next series of calls it will either be false because new venueList update
			// was not requested or it will be true, because venueList update was requested again
			// So, set the doesCacheHaveAllVenues and update its value in shared pref
			doesCacheHaveAllVenues = value;
			mDataFlagPrefEditor.putBoolean("does_cache_have_all_venues", true);
			mDataFlagPrefEditor.commit();
		}
		else if ( true == doesCacheHaveAllVenues && false == value ) {
			// Now if value is false, that means for the next series of requests, we should remember
			// that cacheHaveAll was true. So set the member variable "doesCacheHaveAllVenues" to true
			// and keep shared pref untouched
			doesCacheHaveAllVenues = true;
		}
		else {
			// Reached when stored and requested values agree, so the field just mirrors them.
			doesCacheHaveAllVenues = value;
		}
	}

    /**
     * Clears the location query, so the last call to either setter decides which query the venue
     * list sync runs.
     */
    public void setVenueIDQueryParams(String venueId) {
        mCommonVenueID = venueId;
		queryByLocationFlag = false;
        // An empty ID turns both query flags off, and a list sync then fails unless the all-venues
        // flag is set.
        if(!venueId.isEmpty()) {
            queryByCommonVenueIDFlag = true ;
        } else {
            queryByCommonVenueIDFlag = false;
        }
    }

	public void setLocationQueryParams(Location location, int maxResults, int radius ) {
        // A null location only clears the location flag and leaves any venue ID query as it was.
        if(location != null) {
            mLocation = location;
            mMaxResults = maxResults;
            mRadius = radius;
            queryByLocationFlag = true;
            queryByCommonVenueIDFlag = false;
        } else {
            queryByLocationFlag = false;
        }

    }

    private static boolean isSDCardAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    File whereIsVenueListDb() {
        return new File(mInternalFilesPath, "reference.sqlite");
    }

    public void updateVenueList(PIMapsDataController.DataControllerListener listener) {
        // Listener callbacks are posted to the main thread.
        updateVenueList(Looper.getMainLooper(), listener);
    }

	/**
	 * Register the listener to get called in OnFilteredVenueListAvailable(int venue_count).
	 */
	public void setFilteredVenuesListener(PIMapsDataController.FilteredVenuesListener listener) {
		mVenuesListener = listener;
	}

	public PIMapsDataController.FilteredVenuesListener getFilteredVenuesListener() {
		return mVenuesListener;
	}

    public void updateVenueList(Looper looper, PIMapsDataController.DataControllerListener listener) {
        PIMapsDataController.SyncOperation syncOp = new PIMapsDataController.SyncVenueListOperation(this,
            whereIsVenueListDb());
        syncOp.setListener(listener, looper);
        // Runs on the shared single worker, after any operations already queued from any
        // controller instance.
        sExecutor.execute(syncOp);
    }

    public long lastSuccessfulVenueListUpdate() {
        return mPrefs.getLong(PREF_KEY_VENUE_LIST_SYNCTIME, 0);
    }

    public File getVenueListDatabase() {
        // A zero sync time means no list sync has succeeded yet, so no database path is returned
        // even if the file exists.
        return lastSuccessfulVenueListUpdate() > 0 ? whereIsVenueListDb() : null;
    }

    private static File whereIsVenueBaseDir(File rootAppDir) {
        return new File(rootAppDir, "PI");
    }

    private static File whereIsVenuePath(File rootAppDir, String venueUuid) {
        return new File(whereIsVenueBaseDir(rootAppDir), venueUuid);
    }

    /**
     * Internal storage wins whenever its venue directory exists; otherwise the external path is
     * returned even if it does not exist either.
     */
    File whereIsVenuePath(String venueUuid) {
        File path = whereIsVenuePath(mInternalFilesPath, venueUuid);
        if (!path.isDirectory() && mExternalFilesPath != null) {
            path = whereIsVenuePath(mExternalFilesPath, venueUuid);
        }
        return path;
    }

    File whereIsVenueDbPath(String venueUuid) {
        return new File(new File(whereIsVenuePath(venueUuid), "dataset"), venueUuid);
    }

    public void updateVenueDeeply(CommonVenueID venue, PIMapsDataController.DataControllerListener listener) {
        updateVenueDeeply(Looper.getMainLooper(), venue, listener);
    }

    public void updateVenueDeeply(Looper looper, CommonVenueID venue,
            PIMapsDataController.DataControllerListener listener) {
        PIMapsDataController.SyncOperation syncOp;
        // The UUID is used when non-empty, else the store ID; the sync time key and database path
        // follow the same rule.
        if(venue.venueUUID.length()> 0) {
            syncOp = new PIMapsDataController.SyncVenueOperation(this, whereIsVenuePath(venue.venueUUID),
                venue.venueUUID);
        } else {
            syncOp = new PIMapsDataController.SyncVenueOperation(this, whereIsVenuePath(venue.storeID),
                venue.storeID);
        }
        syncOp.setListener(listener, looper);
        sExecutor.execute(syncOp);        
    }

    public long lastSuccessfulVenueUpdate(CommonVenueID venue) {
        if(venue.venueUUID.length()>0)  {
            return mPrefs.getLong(PREF_KEY_PREFIX_VENUE_SYNCTIME + venue.venueUUID, 0);
        } else {
            return mPrefs.getLong(PREF_KEY_PREFIX_VENUE_SYNCTIME + venue.storeID, 0);
        }
    }

    public File getVenueDatabase(CommonVenueID venue) {
        if(venue.venueUUID.length()>0) {
            return whereIsVenueDbPath(venue.venueUUID);
        } else {
            return whereIsVenueDbPath(venue.storeID);
        }
    }

    public void wipeAll() {
        wipeVenueList();
        wipeAllVenues();
    }

    public void wipeVenueList() {
        whereIsVenueListDb().delete();
        mPrefs.edit().remove(PREF_KEY_VENUE_LIST_SYNCTIME).commit();
    }

    private static void deleteRecursivelyOrComplain(File filepath) {
        try {
            FileUtils.deleteRecursively(filepath);
        } catch (IOException e) {
            Log.e(TAG, "Failed to delete dir=" + filepath + ": " + e.getMessage());
        }
    }

    public void wipeAllVenues() {
        // The external entry may be null; then the base directory is built from a null parent.
        final File[] storageDirs = new File[] { mInternalFilesPath, mExternalFilesPath };
        final int len = storageDirs.length;
        for (int i = 0; i < len; ++i) {
            deleteRecursivelyOrComplain(whereIsVenueBaseDir(storageDirs[i]));
        }

        Map<String,?> prefs = mPrefs.getAll();
        SharedPreferences.Editor e = mPrefs.edit();
        // Iterates over the getAll snapshot while removing through the editor, so the map being
        // read is not modified.
        for (String key : prefs.keySet()) {
            if (key.startsWith(PREF_KEY_PREFIX_VENUE_SYNCTIME)) {
                e.remove(key);
            }
        }
        e.commit();
    }

    public void wipeVenue(String uuid) {
        final File[] storageDirs = new File[] { mInternalFilesPath, mExternalFilesPath };
        final int len = storageDirs.length;
        for (int i = 0; i < len; ++i) {
            deleteRecursivelyOrComplain(whereIsVenuePath(storageDirs[i], uuid));
        }

        mPrefs.edit().remove(PREF_KEY_PREFIX_VENUE_SYNCTIME + uuid).commit();
    }

    public boolean isCached(CommonVenueID venueId) {
        return getDbPath(venueId) != null;
    }

    private File getDbPath(CommonVenueID venueId) {
        File dbPath = whereIsVenueDbPath(venueId.venueUUID);
        // Checks the UUID path first, then the store ID path; the result is null if neither is an
        // existing regular file.
        if (!dbPath.exists() || !dbPath.isFile()) {
            dbPath = whereIsVenueDbPath(venueId.storeID);
            if (!dbPath.exists() || !dbPath.isFile()) {
                dbPath = null;
            }
        }
        return dbPath;
    }

    public List<String> getAvailableImageTypes(CommonVenueID venueId) {
        List<String> imageTypes = new LinkedList<String>();
        File dbPath = getDbPath(venueId);
        if (dbPath == null) {
            throw new IllegalStateException("the venue is not cached yet");
        }
        SQLiteDatabase db = new VenueProviderSQLiteOpenHelper(dbPath).getReadableDatabase();
        try {

            // 3 is the debug log level
            if (Log.isLoggable(TAG, android.util.Log.DEBUG)) {
                Cursor c = db.rawQuery("select image_id, description, name, imageType,"
                    + " filepath from image", null);
                c.getColumnCount();

                boolean results = c.moveToFirst();
                if (results) {
                    do {
                        StringBuilder builder = new StringBuilder();
                        builder.append(c.getInt(0)).append(" ");
                        builder.append(c.getString(1)).append(" ");
                        builder.append(c.getString(2)).append(" ");
                        builder.append(c.getString(3)).append(" ");
                        builder.append(c.getString(4));
                        Log.i(TAG, builder.toString());
                    } while (c.moveToNext());
                }
            }
            String query = "select distinct imageType from image";
            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    String imageType = c.getString(0);
                    imageTypes.add(imageType);
                } while (c.moveToNext());
            }
        } finally {
            db.close();
        }

        return imageTypes;
    }

    private void updateImageTypeWithProvider(String venueId, String imageType) {
        VenueProvider provider = new VenueProvider(whereIsVenueDbPath(venueId), venueId);
        ContentValues values = new ContentValues();
        String[] imageTypeSelectArgs = new String[] { imageType };
        values.put("current", 1);
        provider.updateInTransaction(DatabaseInterface.VenueInterface.ImageInterface.IMAGES_URI,
            values, "imageType = ?", imageTypeSelectArgs);
        values.clear();
        values.put("current", 0);
        provider.updateInTransaction(DatabaseInterface.VenueInterface.ImageInterface.IMAGES_URI,
            values, "imageType != ?", imageTypeSelectArgs);
    }

    public void updateCurrentImageType(CommonVenueID venueId, String imageType) {
        // A venue that is not cached gives a null path here.
        File dbPath = getDbPath(venueId);
        SQLiteDatabase db = new VenueProviderSQLiteOpenHelper(dbPath).getWritableDatabase();
        // Opening a writable database before this check means it must be closed by hand before
        // throwing.
        if (!getAvailableImageTypes(venueId).contains(imageType)) {
            db.close();
            throw new IllegalArgumentException("venue type not available");
        }
        try {
            String[] imageTypeSelectArgs = new String[] { imageType };
            ContentValues values = new ContentValues();
            values.put("current", 1);
            // Sets current to 1 for the chosen type and 0 for all others, so exactly that type is
            // marked current.
            db.update("image", values, "imageType = ?", imageTypeSelectArgs);
            values.clear();
            values.put("current", 0);
            db.update("image", values, "imageType != ?", imageTypeSelectArgs);
        } finally {
            db.close();
        }
    }

    static class SyncVenueOperation extends PIMapsDataController.SyncOperation {

    	final PIMapsDataController controller;
            private final File mStoragePath;
            private final String mVenueUuid;

            public SyncVenueOperation(PIMapsDataController controller, File storagePath,
                    String venueUuid) {
                this.controller = controller;
                mStoragePath = storagePath;
                mVenueUuid = venueUuid;
            }

            @Override
            protected void doRun() throws IOException {
                // A new sync manager for each run, writing under the path chosen when the operation
                // was built.
                VenueSyncManager sm = new VenueSyncManager(mStoragePath, mVenueUuid);
                sm.sync();
            }

            @Override
            protected void onUpdateSuccess() {
                // Same prefix as PREF_KEY_PREFIX_VENUE_SYNCTIME, so wipeAllVenues and wipeVenue clear
                // this entry.
                controller.mPrefs.edit().putLong("venue_synctime" + mVenueUuid,
                    System.currentTimeMillis()).commit();
            }

    }

    static class SyncVenueListOperation extends PIMapsDataController.SyncOperation {

    	final PIMapsDataController controller;
            private final File mDatabasePath;
            private VenueListSyncManager mVenueListSM;
            private VenueByLocationListSyncManager mVenueByLocationListSM;

            public SyncVenueListOperation(PIMapsDataController controller, File databasePath) {
                this.controller = controller;
                mDatabasePath = databasePath;
                mVenueListSM = new VenueListSyncManager(mDatabasePath);
                mVenueByLocationListSM = new VenueByLocationListSyncManager(mDatabasePath);
            }

            @Override
            protected void doRun() throws IOException {
                // Priority is all venues, then location, then venue ID; doRun reads the controller
                // fields only when the operation runs.
                if(true == controller.doesCacheHaveAllVenues) {
    				mVenueListSM.setDoesCacheHaveAllVenuesFlag(true);
    				mVenueListSM.sync();
    			}
    			else if ( true == controller.queryByLocationFlag ) {
    				mVenueByLocationListSM.setLocationQueryParams(controller.mLocation, controller.mMaxResults, controller.mRadius);
    				mVenueByLocationListSM.sync();
    			}
    			else if ( true == controller.queryByCommonVenueIDFlag) {
    				mVenueListSM.setDoesCacheHaveAllVenuesFlag(false);
    				mVenueListSM.setCommonVenueID(controller.mCommonVenueID);
    				mVenueListSM.sync();
    			}
    			else {
    				// Reached when no query mode is set; it is reported to the listener as an update
    				// error.
    				throw new IOException("Programmers error. No location ? No venueID ? No all reference ?");
    			}
            }

            @Override
            protected void onUpdateSuccess() {
                // Uses the same key as PREF_KEY_VENUE_LIST_SYNCTIME, so getVenueListDatabase returns
                // the path after this commit.
                controller.mPrefs.edit().putLong("venue_list_synctime",
                    System.currentTimeMillis()).commit();
    			// Set the count of filtered venues only if doesCacheHaveAllVenues = false and the location query is set
    			// else reset it to 0
    			if (controller.getFilteredVenuesListener() == null) {
    				// No listener was set: nothing to tell.
    			}
    			else if( (false == controller.doesCacheHaveAllVenues) && controller.queryByLocationFlag ) {
    				controller.getFilteredVenuesListener().OnFilteredVenueListAvailable(mVenueByLocationListSM.getCountOfFilteredVenues());
    			}
    			else {
    				controller.getFilteredVenuesListener().OnFilteredVenueListAvailable(0);
    			}
            }

    }

    /**
     * A queued sync step; doRun does the work and the result is reported to the listener through a
     * Handler.
     */
    abstract static class SyncOperation implements Runnable {
        private volatile PIMapsDataController.DataControllerListener mListener;
        private volatile Handler mHandler;

        public void setListener(PIMapsDataController.DataControllerListener listener, Looper looper) {
            // The Handler is built from the looper, so a null looper is rejected here, before the
            // operation is queued.
            if (looper == null) {
                throw new IllegalArgumentException("looper cannot be"
                    + " null; perhaps you meant to use Looper.getMainLooper?");
            }
            mListener = listener;
            mHandler = new Handler(looper);
        }

        public PIMapsDataController.DataControllerListener getListener() {
            return mListener;
        }

        @Override
        public final void run() {
            // The success path runs only if doRun returns normally; an exception thrown by
            // onUpdateSuccess is caught below and reported as an error.
            try {
                doRun();
                handleUpdateSuccess();
            } catch (IOException e) {
                handleUpdateError(e);
            } catch (SQLiteException e) {
                handleUpdateError(e);
            } catch (RuntimeException e) {
                handleUpdateError(e);
            }
        }

        /**
         * Called on the executor thread; an IOException, SQLiteException or other RuntimeException
         * thrown from here becomes an error callback.
         */
        protected abstract void doRun() throws IOException;

        private void handleUpdateSuccess() {
            onUpdateSuccess();
            final PIMapsDataController.DataControllerListener listener = getListener();
            if (listener != null) {
                // The listener is captured first, so a listener replaced later does not change the
                // pending callback.
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        listener.onUpdateSuccess();
                    }
                });
            }
        }

        private void handleUpdateError(final Throwable e) {
            onUpdateError(e);
            final PIMapsDataController.DataControllerListener listener = getListener();
            if (listener != null) {
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        listener.onUpdateError(e);
                    }
                });
            }
        }

        /**
         * Called on the background thread after the feed download was successful but before the
         * {@link PIMapsDataController.DataControllerListener} is notified of the update.
         */
        protected void onUpdateSuccess() {
            // do nothing
        }

        /**
         * Called on the background thread after the feed download failed but before the {@link
         * PIMapsDataController.DataControllerListener} is notified of the error.
         *
         * @param e the error
         */
        protected void onUpdateError(Throwable e) {
            // do nothing
        }

        /**
         * Throws the occurring error on the main UI thread.
         *
         * @param e the error
         */
        private void rethrowError(final RuntimeException e) {
            // Wraps the error and throws it on the main thread, where the app's uncaught exception
            // handling sees it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    /**
     * Called on the sync worker thread from SyncVenueListOperation.onUpdateSuccess, not through the
     * handler.
     */
    public interface FilteredVenuesListener {
    	/**
    	 * Called after a venue list update.
    	 *
    	 * @param filteredVenueCount  count of venues found by the query.
    	 */
    	public void OnFilteredVenueListAvailable(int filteredVenueCount);
    }

    /**
     * Callbacks run on the looper passed to setListener, after the operation's own background hook.
     */
    public interface DataControllerListener {
        /**
         * Called if an update failed.
         *
         * @param e the error
         */
        public void onUpdateError(Throwable e);

        /**
         * Called if an update succeeded.
         */
        public void onUpdateSuccess();
    }
}
