package com.torreria.content.feeds;

import com.torreria.feeds.client.model.maps.Venue;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.url.FeedsURLBuilder;
import com.torreria.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the single {@link Venue} entry keyed by the venue UUID, and schedules the
 * other feeds once the venue is found to have changed.
 */
class VenueSyncManager$VenueFeedSyncAdapter extends AbstractFeedSyncAdapter<Venue> {
    final VenueSyncManager manager;

    public VenueSyncManager$VenueFeedSyncAdapter(VenueSyncManager whoIsYouBetterCallItMyManager) {
        super(whoIsYouBetterCallItMyManager.mRealDealProvider,
                whoIsYouBetterCallItMyManager.mServerDiffsProvider,
                "venue",
                DatabaseInterface$VenueInterface$FeedBackedVenueInterface.VENUES_URI);
        this.manager = whoIsYouBetterCallItMyManager;
    }

    @Override
    protected AbstractFeedSyncAdapter$RecordSerializer<Venue> createSerializer() {
        return new VenueSyncManager$VenueFeedSyncAdapter$VenueSerializer(this, getTableUri());
    }

    @Override
    protected List<Venue> fetchSince(long lastModifiedTimeMillis) throws IOException {

        // run request
        List<Venue> venue = RequestorFactory.newSingleVenueRequestor(
                new FeedsURLBuilder(manager.mVenueUuid)).fetchEntryIfModifiedSince(manager.mVenueUuid, lastModifiedTimeMillis);
        List<Venue> collector = new ArrayList<Venue>();

        // An empty list or a null first entry means unchanged. Only the first entry is ever
        // stored.
        if (!venue.isEmpty() && venue.get(0) != null) {
            // Only the first caller schedules the other feeds, even if fetchSince runs again.
            if (manager.mHasChanges.compareAndSet(false, true)) {
                // we have new data, re-fetch it in its entirety
                Log.i("SYNC", "Venue " + manager.mVenueUuid + " has changed since last update, refreshing...");
                // This task still holds its latch count here, so the latch cannot reach zero
                // before the new tasks are counted up.
                scheduleOtherFeeds();
            }
            collector.add(venue.get(0));
        } else {
            Log.i("SYNC", "Venue " + manager.mVenueUuid + " already up-to-date.");
        }

        setKeepOnTruckin(false);
        return collector;
    }

    /** async-schedule a sync of the other feeds */
    private void scheduleOtherFeeds() {
        for (AbstractFeedSyncAdapter child : manager.mSecondaryAdapters) {
            // Counting up before execute keeps a fast task from counting down first and releasing
            // doFetch early.
            manager.mRequestLatch.countUp();
            manager.mExecutor.execute(new VenueSyncManager$FeedSyncRunnable(manager, child));
        }
    }
}
