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

    private PIMapsDataController$FilteredVenuesListener mVenuesListener;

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

    public void updateVenueList(PIMapsDataController$DataControllerListener listener) {
        // Listener callbacks are posted to the main thread.
        updateVenueList(Looper.getMainLooper(), listener);
    }

	/**
	 * Register the listener to get called in OnFilteredVenueListAvailable(int venue_count).
	 */
	public void setFilteredVenuesListener(PIMapsDataController$FilteredVenuesListener listener) {
		mVenuesListener = listener;
	}

	public PIMapsDataController$FilteredVenuesListener getFilteredVenuesListener() {
		return mVenuesListener;
	}

    public void updateVenueList(Looper looper, PIMapsDataController$DataControllerListener listener) {
        PIMapsDataController$SyncOperation syncOp = new PIMapsDataController$SyncVenueListOperation(this,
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

    public void updateVenueDeeply(CommonVenueID venue, PIMapsDataController$DataControllerListener listener) {
        updateVenueDeeply(Looper.getMainLooper(), venue, listener);
    }

    public void updateVenueDeeply(Looper looper, CommonVenueID venue,
            PIMapsDataController$DataControllerListener listener) {
        PIMapsDataController$SyncOperation syncOp;
        // The UUID is used when non-empty, else the store ID; the sync time key and database path
        // follow the same rule.
        if(venue.venueUUID.length()> 0) {
            syncOp = new PIMapsDataController$SyncVenueOperation(this, whereIsVenuePath(venue.venueUUID),
                venue.venueUUID);
        } else {
            syncOp = new PIMapsDataController$SyncVenueOperation(this, whereIsVenuePath(venue.storeID),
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
        SQLiteDatabase db = new VenueListSQLiteOpenHelper(dbPath).getReadableDatabase();
        try {

            // 3 is the debug log level
            if (Log.isLoggable(TAG, 3)) {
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
        provider.updateInTransaction(DatabaseInterface$VenueInterface$ImageInterface.IMAGES_URI,
            values, "imageType = ?", imageTypeSelectArgs);
        values.clear();
        values.put("current", 0);
        provider.updateInTransaction(DatabaseInterface$VenueInterface$ImageInterface.IMAGES_URI,
            values, "imageType != ?", imageTypeSelectArgs);
    }

    public void updateCurrentImageType(CommonVenueID venueId, String imageType) {
        // A venue that is not cached gives a null path here.
        File dbPath = getDbPath(venueId);
        SQLiteDatabase db = new VenueListSQLiteOpenHelper(dbPath).getWritableDatabase();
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

}
