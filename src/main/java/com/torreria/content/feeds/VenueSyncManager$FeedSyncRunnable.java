package com.torreria.content.feeds;

import java.io.IOException;

/** Run an operation that fetches and syncs data from a given feed */
class VenueSyncManager$FeedSyncRunnable extends VenueSyncManager$SyncManagerTask {
    private final AbstractFeedSyncAdapter<?> mAdapter;

    public VenueSyncManager$FeedSyncRunnable(VenueSyncManager manager, AbstractFeedSyncAdapter adapter) {
        super(manager);
        mAdapter = adapter;
    }

    /**
     * Calls fetchAndStore until it returns false. An exception ends the loop and is recorded by
     * run().
     */
    @Override
    protected void doRun() throws IOException {
        while (mAdapter.fetchAndStore());
    }

    @Override
    protected String identifyForLogging() {
        return (VenueSyncManager$FeedSyncRunnable.class.getSimpleName()
                + "[" + mAdapter.getClass().getSimpleName() + "]");
    }
}
