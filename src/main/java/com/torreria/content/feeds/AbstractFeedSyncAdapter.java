package com.torreria.content.feeds;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.utils.DbUtils;
import com.torreria.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base implementation of syncing an updated feed with the client's cache storage.
 * 
 * @param <FE> type of feed entry for this synchronization
 * 
 */
abstract class AbstractFeedSyncAdapter<FE extends FeedEntry> {
	static final String TAG = "SYNC";
	// The main database
	private final SQLiteContentProvider mMainProvider;
	// The write before read 'table' used to update the main database.
	private final SQLiteContentProvider mDiffsProvider;
	
	private final String mTableName;
	private final Uri mTableUri;

	private final SimpleTableMerger mMerger;
	private final RecordSerializer<FE> mSerializer;

	// Reused array for holding content provider operations during
	// the serialization phase.
	private final ArrayList<ContentProviderOperation> mBatchOperations = new ArrayList<ContentProviderOperation>();

	// Indicates if the sync loop should keep making requests.
	private boolean mKeepOnTruckin = false;

	public interface RecordSerializer<T extends FeedEntry> {
		void serialize(List<ContentProviderOperation> ops, T entry);
	}

	public AbstractFeedSyncAdapter(SQLiteContentProvider mainProvider, SQLiteContentProvider diffTbl,  
										   String mainTableName, Uri tableUri) {
		mMainProvider = mainProvider;
		mDiffsProvider = diffTbl;
		mTableName = mainTableName;
		mTableUri = tableUri;
        
		// These factory methods run inside the base constructor, before any subclass field is set,
		// so overrides must not read subclass state.
		mMerger = createTableMerger();
		mSerializer = createSerializer();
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

	public RecordSerializer<FE> getSerializer() {
		return mSerializer;
	}

	/*
	 * Returns the most recent modified time found in the diffs table, falling back
	 * to the main table, or 0 when both are empty so a fetch from scratch is issued.
	 */
	private long getRequestModifiedSince() {
		long maxModifiedTime;
		
		final String[] projection = { "modified_date" };
		final String sortOrder = "modified_date DESC";
		Cursor cursor = mDiffsProvider.query(mTableUri, projection, null, null, sortOrder);
		// A value of -1 means the cursor yielded no row; modified dates are taken to be
		// non-negative.
		maxModifiedTime = DbUtils.cursorForLong(cursor, -1);
		// The diffs table is checked first, so pages already fetched but not yet merged are not
		// requested again.
		if (maxModifiedTime < 0) {
			cursor = mMainProvider.query(mTableUri, projection, null, null, sortOrder);
			maxModifiedTime = DbUtils.cursorForLong(cursor, -1);
			if (maxModifiedTime < 0) {
				maxModifiedTime = 0;
				if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Sync from scratch, maxModifiedTime=" + 0);
			} else {
				if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Using maxModifiedTime=" + maxModifiedTime + " from main provider");
			}
		} else {
			
			if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.v(TAG, mTableName + ": Using maxModifiedTime=" + maxModifiedTime + " from diffs provider");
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
		if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Initiating fetch from " + maxModifiedTime);

		List<FE> fetchedEntities = fetchSince(maxModifiedTime);

		// An empty page clears the keep-going flag, which starts out false here, so a subclass
		// must set it true for another request to follow.
		if (fetchedEntities.isEmpty()) {
			setKeepOnTruckin(false);
		}

		store(fetchedEntities);
		
		return mKeepOnTruckin;
	}

	/**
	 * Makes a request on demand to pull down a set of feed entries from a given date.
	 * 
	 * @param fromDate the date the request should use as a starting point
	 *
	 * @return a {@code List} of feed entries
	 * @throws IOException throw if a problem occurred performing the request
	 */
	protected abstract List<FE> fetchSince(long fromDate) throws IOException;

	protected abstract RecordSerializer<FE> createSerializer();
	
	protected void serialize(ArrayList<ContentProviderOperation> batchOperations, List<FE> fetchedEntities) {
		for (FE entry : fetchedEntities) {
			mSerializer.serialize(batchOperations, entry);
		}
	}

	/**
	 * Prepare a set of operations for storing records into the diff db.
	 */
	private void store(List<FE> fetchedEntities) {
		if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Storing " + fetchedEntities.size() + " fetched records...");
		
		// The batch list is a shared member that is cleared before each use, so store calls on one
		// adapter must not overlap.
		final ArrayList<ContentProviderOperation> batch = mBatchOperations;
		batch.clear();
		serialize(batch, fetchedEntities);
		
		if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Applying content provider operations...");
		try {
			// The entries are inserted into the diffs provider only; the main table is not touched
			// until merge() runs.
			mDiffsProvider.applyBatch(batch);
		} catch (OperationApplicationException e) {
			// A failed batch is rethrown unchecked, so fetchAndStore() propagates it to the caller
			// instead of returning false.
			throw new RuntimeException(e);
		}
		if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Successfully written records");
	}

	/**
	 * Merge records from the diffs database into the main database.
	 */
	public void merge() throws IOException {
		if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Executing table merge...");
		// The merge runs in one transaction on the main database, so a failure rolls back the
		// whole merge.
		SQLiteDatabase db = mMainProvider.getDatabaseHelper().getWritableDatabase();
		db.beginTransaction();
		try {
			mMerger.merge();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// The diffs are cleared only after the merge commits; if the merge throws, they are kept
		// for the next sync.
		drain();
	}
	
	public void drain() throws IOException {
		if (Log.isLoggable(TAG, android.util.Log.DEBUG)) Log.i(TAG, mTableName + ": Dumping diffs provider records");
		// Deleting with a null selection removes every diffs row for this table.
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
		 * Returns the one shared ContentValues after clearing it, so each serialize call
		 * overwrites what the previous call put there.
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
			// Deleted entries store only the base columns, so map() overrides are never called for
			// deletions.
			if (entry.serverAction == FeedEntry.ServerAction.DELETED) {
				mapBaseEntry(entry, values);
			} else {
				map(entry, values);
			}

			return values;
		}

		@Override
		public void serialize(List<ContentProviderOperation> ops, T entry) {
			// Yield points let the provider release the database between inserts of a large batch.
			ops.add(ContentProviderOperation
					.newInsert(mEntriesUri)
					.withYieldAllowed(true)
					.withValues(doMap(entry, values()))
					.build());
		}
	}
}
