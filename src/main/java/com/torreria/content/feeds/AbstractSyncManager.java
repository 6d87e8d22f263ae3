package com.torreria.content.feeds;

import com.torreria.utils.Log;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Server feed synchronization manager.
 *
 */
abstract class AbstractSyncManager {
	static final boolean DEBUG_SYNC = true;
	private static final boolean DEBUG_SYNC_TIMING = true;
	
    private static final String TAG = AbstractSyncManager.class.getSimpleName();
    
    static {
	    Logger.getLogger(AbstractSyncManager.class.getName()).setLevel(Level.CONFIG);
	}
    
    /**
     * Creates the temporary path for a table's server diffs, placed in the
     * same directory as the original database.
     * 
     * @param databasePath original path of database
     * @return path to use for this table's server diffs
     */
    public static File createServerDiffsPath(File databasePath) {
    	// Example: /data/app.db gives /data/_sync-app.db, which sits beside the database and so
    	// lives on the same volume.
    	return new File(databasePath.getParentFile(), "_sync-" + databasePath.getName());
    }

    public void sync() throws IOException {
        try {
            runSyncLoop();
        } finally {
            // Release runs even when a fetch or merge throws, so resources are freed on every path
            // out of the sync.
            doRelease();
        }
    }

    private void runSyncLoop() throws IOException {
        long fetchTime = 0;
        long mergeTime = 0;
        long totalTime = 0;

        Log.i(TAG, "Beginning sync loop");

        // get the servers diffs
        long fetchStartTime = System.currentTimeMillis();
        boolean mergeAllowed = doFetch();
        long fetchEndTime = System.currentTimeMillis();

        fetchTime = (fetchEndTime - fetchStartTime);
        totalTime += fetchTime;

        Log.i(TAG, "Fetch/store loop complete.");

        // The merge is skipped when doFetch reports it is unnecessary; fetch and merge times stay
        // 0 when skipped.
        if (mergeAllowed) {
            // merge server data
            long mergeStartTime = System.currentTimeMillis();
            doMerge();
            long mergeEndTime = System.currentTimeMillis();

            mergeTime = (mergeEndTime - mergeStartTime);
            totalTime += mergeTime;
        } else {
        	Log.i(TAG, "Skipping merge step; fetch reported not necessary");
        }

        StringBuilder buf = new StringBuilder();
        buf.append("Finished sync loop (");
        buf.append(totalTime);
        buf.append(" ms elapsed; fetch: ");
        buf.append(fetchTime);
        buf.append(" ms, merge: ");
        buf.append(mergeTime);
        buf.append(" ms)");
   
        Log.i(TAG, buf.toString());
    }

    /**
     * Fetches data from the server and writes into the diffs database.
     *
     * @return true if the merge step should be performed; a value of false
     * indicates that all fetching has completed and the merge step can be
     * skipped.
     */
    protected abstract boolean doFetch() throws IOException;

    /**
     * Performs a merge from the diffs table into the corresponding server table.
     * @throws IOException if the merge fails
     */
    protected abstract void doMerge() throws IOException;
    
    /** 
     * Performs cleanup
     */
    protected abstract void doRelease();
    
    /**
     * Parses the string as base-16, so dashes or other non-hex characters throw
     * NumberFormatException.
     */
    protected static long uuidToLong(String uuid) {
        BigInteger bi = new BigInteger(uuid, 16);
        // longValue keeps only the low 64 bits, so distinct UUIDs can map to the same value.
        long l = bi.longValue();
        // Negating Long.MIN_VALUE leaves it unchanged, so the result can still be negative.
        if (l < 0) l = -l;
        return l;
    }
}
