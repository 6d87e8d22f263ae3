package com.torreria.content.feeds;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.feeds.client.model.maps.Venue;
import com.torreria.utils.DbUtils;
import com.torreria.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base implementation of syncing an updated feed with the client's cache storage.
 * 
 * @param <V> type of venue for this synchronization
 * 
 */
public abstract class AbstractLocationFeedSyncAdapter<V extends Venue> {
	
	private static final String TAG = "ALFeedSyncAdapter";
	// The main database
	private final SQLiteContentProvider mMainProvider;
	// The write before read 'table' used to update the main database.
	private final SQLiteContentProvider mDiffsProvider;

	private final String mTableName;
	private final Uri mTableUri;

	private final SimpleTableMerger mMerger;
	private final RecordSerializer<V> mSerializer;
	/**
	 * The cache serializer is built and exposed but never used by serialize(), which always goes
	 * through mSerializer.
	 */
	private final RecordSerializer<V> mCacheSerializer;
	// Reused array for holding content provider operations during
	// the serialization phase.
	private final ArrayList<ContentProviderOperation> mBatchOperations = new ArrayList<ContentProviderOperation>();

	// Indicates if the sync loop should keep making requests.
	private boolean mKeepOnTruckin = true;

	public interface RecordSerializer<T extends FeedEntry> {
		void serialize(List<ContentProviderOperation> ops, T entry);
	}

	public AbstractLocationFeedSyncAdapter(SQLiteContentProvider mainProvider, SQLiteContentProvider diffTbl,  
										   String mainTableName, Uri tableUri) {
		mMainProvider = mainProvider;
		mDiffsProvider = diffTbl;
		mTableName = mainTableName;
		mTableUri = tableUri;
        
		// These are virtual calls made from the constructor, so subclass overrides run before the
		// subclass's own fields are initialized.
		mMerger = createTableMerger();
		mSerializer = createSerializer();
		mCacheSerializer = createCacheSerializer();
	}
	
	protected SimpleTableMerger createTableMerger() {
		return new SimpleTableMerger(mMainProvider, mDiffsProvider, mTableName, mTableUri);
	}

	public String getTableName() {
		return mTableName;
	}
	
	public Uri getTableUri() {
		return mTableUri;
	}

	public RecordSerializer<V> getSerializer() {
		return mSerializer;
	}
	
	public RecordSerializer<V> getCacheSerializer() {
		return mCacheSerializer;
	}

	/*
	 * Returns the most recent modified time found in the diffs table, falling back
	 * to the main table, or 0 when both are empty so a fetch from scratch is issued.
	 */
	private long getRequestModifiedSince() {
		long maxModifiedTime;
		
		final String[] projection = { "modified_date" };
		final String sortOrder = "modified_date DESC";
		// The diffs table is checked before the main table, so pages that are stored but not yet
		// merged are not fetched again.
		Cursor cursor = mDiffsProvider.query(mTableUri, projection, null, null, sortOrder);
		// A value of -1 means no row was found, which sends the lookup on to the main table.
		maxModifiedTime = DbUtils.cursorForLong(cursor, -1);
		if (maxModifiedTime < 0) {
			cursor = mMainProvider.query(mTableUri, projection, null, null, sortOrder);
			maxModifiedTime = DbUtils.cursorForLong(cursor, -1);
			if (maxModifiedTime < 0) {
				// When both tables are empty the request starts from 0, which fetches everything.
				maxModifiedTime = 0;
				if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Sync from scratch, maxModifiedTime=" + 0);
			} else {
				if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Using maxModifiedTime=" + maxModifiedTime + " from main provider");
			}
		} else {
			
			Log.v(TAG, mTableName + ": Using maxModifiedTime=" + maxModifiedTime + " from diffs provider");
		}
		return maxModifiedTime;
	}

	protected void setKeepOnTruckin(boolean keepOnTruckinValue) {
		mKeepOnTruckin = keepOnTruckinValue;
	}

	/**
	 * Fetches a set of feed entries from an external server and stores them into a
	 * local cache.
	 *
	 * At minimum this method will be called a single time for every sync session. Additional
	 * calls will occur based on the return value from this method. If this method returns
	 * a value of 'false' then the synchronization session will end without firing another
	 * completion request.
	 *
	 * @return true if another request needs to be issued
	 *
	 * @throws IOException thrown if there is a problem fetching the data.
	 */
	public boolean fetchAndStore() throws IOException {
		long maxModifiedTime = getRequestModifiedSince();
		Log.i(TAG, mTableName + ": Initiating fetch from " + maxModifiedTime);

		List<V> fetchedEntities = fetchSince(maxModifiedTime);

		// An empty page stops the loop; the empty batch is still applied afterwards, which adds no
		// rows.
		if (fetchedEntities.isEmpty()) {
			setKeepOnTruckin(false);
		}

		store(fetchedEntities);

		return mKeepOnTruckin;
	}

	/**
	 * Makes a request on demand to pull down a set of Venues from a given date.
	 *
	 * @param fromDate the date the request should use as a starting point
	 *
	 * @return a {@code List} of feed entries
	 * @throws IOException throw if a problem occurred performing the request
	 */
	protected abstract List<V> fetchSince(long fromDate) throws IOException;

	protected abstract RecordSerializer<V> createSerializer();

	protected abstract RecordSerializer<V> createCacheSerializer();
	
	protected void serialize(ArrayList<ContentProviderOperation> batchOperations, List<V> fetchedEntities) {
		for (V entry : fetchedEntities) {
			mSerializer.serialize(batchOperations, entry);
		}
	}

	/**
	 * Prepare a set of operations for storing records into the diff db.
	 */
	private void store(List<V> fetchedEntities) {
		Log.i(TAG, mTableName + ": Storing " + fetchedEntities.size() + " fetched records...");
		
		final ArrayList<ContentProviderOperation> batch = mBatchOperations;
		batch.clear();
		serialize(batch, fetchedEntities);
		
		Log.i(TAG, mTableName + ": Applying content provider operations...");
		try {
			// Only the diffs provider is written to here; the main table changes only during
			// merge().
			mDiffsProvider.applyBatch(batch);
		} catch (OperationApplicationException e) {
			// A batch failure is rethrown unchecked, ending the sync with the diffs left as they
			// were.
			throw new RuntimeException(e);
		}
		Log.i(TAG, mTableName + ": Successfully written records");
	}

	/**
	 * Merge records from the diffs database into the main database.
	 */
	public void merge() {
		Log.i(TAG, mTableName + ": Executing table merge...");
		SQLiteDatabase db = mMainProvider.getDatabaseHelper().getWritableDatabase();
		// The merge is wrapped in a transaction on the main database so a partial merge rolls
		// back.
		db.beginTransaction();
		try {
			mMerger.merge();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// The diffs are drained only after a successful commit; an exception from the merge skips
		// this step.
		drain();
	}

	public void drain() {
		Log.i(TAG, mTableName + ": Dumping diffs provider records");
		mDiffsProvider.delete(mTableUri, null, null);
	}

	/**
	 * Base implementation that stores feed entries in a diff db.
	 * The implementation assumes that all FeedEntry subclasses will map into
	 * a diffs db.
	 *
	 */
	public abstract static class BaseFeedEntrySerializer<T extends FeedEntry> implements RecordSerializer<T> {
		private final ContentValues mTmpValues = new ContentValues();
		private final Uri mEntriesUri;

		public BaseFeedEntrySerializer(Uri entriesUri) {
			mEntriesUri = entriesUri;
		}

		protected Uri getEntriesUri() {
			return mEntriesUri;
		}

		/**
		 * The same ContentValues object is cleared and reused, so a mapped result is only valid
		 * until the next call.
		 */
		protected ContentValues values() {
			mTmpValues.clear();
			return mTmpValues;
		}

		private void mapBaseEntry(T entry, ContentValues values) {
			values.put("entry_id", entry.id);
			values.put("server_action", entry.serverAction.toString());
			values.put("etag", entry.eTag);
            values.put("modified_date", entry.modifiedDate);
			values.put("created_date", entry.createdDate);
		}

		protected void map(T entry, ContentValues values) {
        	mapBaseEntry(entry, values);
        }

		private ContentValues doMap(T entry, ContentValues values) {
			// A deletion records only the identifying base columns, and subclass map() overrides
			// are skipped.
			if (entry.serverAction == FeedEntry.ServerAction.DELETED) {
				mapBaseEntry(entry, values);
			} else {
				map(entry, values);
			}
			return values;
		}

		@Override
		public void serialize(List<ContentProviderOperation> ops, T entry) {
			ops.add(ContentProviderOperation
					.newInsert(mEntriesUri)
					.withYieldAllowed(true)
					.withValues(doMap(entry, values()))
					.build());
		}
	}
}
