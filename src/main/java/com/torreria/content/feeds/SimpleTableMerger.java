package com.torreria.content.feeds;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.utils.DbUtils;
import com.torreria.utils.Log;

/**
 * Merges differential (normalized) datasets describing updates to a particular table into a database that
 * contains rows for that table.
 */
class SimpleTableMerger {
	private static final boolean DEBUG_MERGE = true;
	private static final boolean DEBUG_EACH_ENTRY = false;
	private static final boolean DEBUG_IGNORE_MODIFIED_CONFLICT = true;
	
    private static final String TAG = SimpleTableMerger.class.getSimpleName();

    private final SQLiteContentProvider mMain;
    private final SQLiteContentProvider mDiffs;

    private final String mTableName;
    private final Uri mTableUri;
    
    private boolean mPermitYields;

    public SimpleTableMerger(SQLiteContentProvider main, SQLiteContentProvider diffs, String tableName, Uri tableUri) {
        mMain = main;
        mDiffs = diffs;
        mTableName = tableName;
        mTableUri = tableUri;
    }
    
    public void setPermitYields(boolean permitYields) {
    	mPermitYields = permitYields;
    }

    /**
     * Merges a table from a diffs database into a main database.
     * 
     * <p/>
     * Must be called within the context of a transaction belonging to the main
     * provider.
     */
    public void merge() {
        SQLiteDatabase mainDb = mMain.getDatabaseHelper().getWritableDatabase();

        if (DEBUG_MERGE) {
        	if (!mainDb.isDbLockedByCurrentThread())
        		throw new IllegalStateException("this must be called from within a DB transaction on the main provider");
        }
        
        Log.i(TAG, (mTableName + ": starting table merge..."));
        doMerge(mainDb);
    }
    
    /**
     * Both cursors are sorted by entry_id so the merge can run as a single forward pass.
     */
    private void doMerge(SQLiteDatabase mainDb) {
    	Log.i(TAG, (mTableName + ": fetching records..."));
    	
    	String[] requiredColumns = new String[] { "entry_id", "modified_date" };
    	String sortOrder = "entry_id";
    	
        // Only the key and date columns are read from main; diff rows are read in full so they can
        // be copied.
        Cursor mainRecords = mMain.query(mTableUri, requiredColumns, null, null, sortOrder);
        try {
        	Cursor diffRecords = mDiffs.query(mTableUri, null, null, null, sortOrder);
        	try {
        		doMergeImpl(mainDb, mainRecords, diffRecords);
        	}
        	finally {
        		diffRecords.close();
        	}
        }
        finally {
        	mainRecords.close();
        }
    }
    
    private void doMergeImpl(SQLiteDatabase mainDb, Cursor mainRecords, Cursor diffRecords) {
    	final int mainEntryIdIndex = mainRecords.getColumnIndexOrThrow("entry_id");
    	// Fails early when the main cursor lacks the modified date column
    	mainRecords.getColumnIndexOrThrow("modified_date");
    	
    	final int diffEntryIdIndex = diffRecords.getColumnIndexOrThrow("entry_id");
    	final int diffModifiedDateIndex = diffRecords.getColumnIndexOrThrow("modified_date");
    	final int diffServerActionIndex = diffRecords.getColumnIndexOrThrow("server_action");
    	
    	if (DEBUG_EACH_ENTRY)
    		Log.d(TAG, "main cursor has " + mainRecords.getCount() + " records");
    	
    	Log.i(TAG, (mTableName + ": replaying diffs..."));
        
        int entriesMerged = 0;
        int conflicts = 0;
        
        // The main cursor must be on its first row before the loop, because
        // advanceToMatchingRecord reads the current row without moving first.
        mainRecords.moveToFirst();
        
        while (diffRecords.moveToNext()) {
            if (DEBUG_EACH_ENTRY)
            	Log.d(TAG, "diff cursor has " + (diffRecords.getPosition() + 1) + "/" + diffRecords.getCount() + " records");
        	
            // Yielding lets other threads use the database during a long merge. It commits the
            // work done so far, so rows from before a yield stay even if a later row fails.
            if (mPermitYields)
         		mainDb.yieldIfContendedSafely();
        	
            String diffEntryId = diffRecords.getString(diffEntryIdIndex);
            
            long diffModifiedDateInteger = diffRecords.getLong(diffModifiedDateIndex);
            
            String unparsedServerActionDiff = diffRecords.getString(diffServerActionIndex);
            // Throws IllegalArgumentException for an unknown action name, and on a null value,
            // ending the merge.
            FeedEntry.ServerAction serverAction = FeedEntry.ServerAction.valueOf(unparsedServerActionDiff);
            
            boolean hasMainRecord = advanceToMatchingRecord(mainRecords, mainEntryIdIndex, diffEntryId);
            
            switch (serverAction) {
            case CREATED:
            case MODIFIED:
            	// A CREATED entry whose id is already in main is counted as a conflict but still
            	// applied as an update.
            	if (hasMainRecord) {     				
            		if (serverAction == FeedEntry.ServerAction.CREATED) {
            			Log.w(TAG, ("CREATED conflict: diff record with id=" + diffEntryId + ", diffModTime=" + diffModifiedDateInteger + " already exists"));
                        ++conflicts;
                    }
	
            		++entriesMerged;
					mergeUpdate(diffRecords, diffEntryId);
            	}
            	else {
            		++entriesMerged;
            		mergeInsert(diffRecords);
            	}
            	
            	break;
            case DELETED:
            	if (hasMainRecord) {
            		++entriesMerged;
            		mergeDelete(diffEntryId);
            	}
            	else {
            		// A DELETE for a missing row is logged only; it does not count as a merge or
            		// as a conflict.
            		Log.w(TAG, ("DELETED conflict: diff record with id=" + diffEntryId + ", diffModTime=" + diffModifiedDateInteger + " does not exist"));
            	}
            	
            	break;
            }
            
            // The matched main row is consumed, so the next diff with the same id finds no match.
            // For example, CREATED then MODIFIED for id "a" would insert a second row.
            if (hasMainRecord)
            	mainRecords.moveToNext();
            
            continue;
        }

        Log.i(TAG, (mTableName + ": merged " + entriesMerged + " records with " + conflicts + " warnings..."));
    }
    
    private void mergeInsert(Cursor diffRecords) {
    	ContentValues cv = DbUtils.mapToValues(diffRecords, new ContentValues());
   		mMain.insertInTransaction(mTableUri, cv);
    }

    private void mergeUpdate(Cursor diffRecords, String diffEntryId) {
		ContentValues cv = DbUtils.mapToValues(diffRecords, new ContentValues());
		mMain.updateInTransaction(mTableUri, cv, "entry_id = ?", new String[] {diffEntryId});
    }
    
    private void mergeDelete(String diffEntryId) {
    	mMain.deleteInTransaction(mTableUri, "entry_id = ?", new String[] {diffEntryId});
    }
    
    /** Returns true if the current record matches the provided key. */
    private boolean advanceToMatchingRecord(Cursor c, int keyColumn, String desiredKey) {
    	boolean found = false;
    	
    	while (!c.isAfterLast()) {
    		String key = c.getString(keyColumn);
    		// Throws NullPointerException when a main row has a null entry_id.
    		int comparison = key.compareTo(desiredKey);
    		
    		// Stops on the first key greater than the one wanted. That row stays current so later,
    		// larger diff keys can still match it.
    		if (comparison > 0) {
    			break;
    		}
    		else if (comparison == 0) {
    			found = true;
    			break;
    		}
    		else {
    			c.moveToNext();
    			continue;
    		}
    	}
    	
    	return found;
    }
}
