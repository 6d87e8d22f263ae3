package com.torreria.content.feeds;

import com.torreria.feeds.client.model.maps.Zone;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.url.FeedsZoneURLBuilder;

import java.io.IOException;
import java.util.List;

/**
 * Defines the feed-fetching logic necessary for a {@link Zone}.
 */
class VenueSyncManager$ZoneFeedSyncAdapter extends AbstractFeedSyncAdapter<Zone> {
    final VenueSyncManager manager;

    /**
     * Rows go to the "zone" table.
     */
    public VenueSyncManager$ZoneFeedSyncAdapter(VenueSyncManager whoIsYouBetterCallItMyManager) {
        super(whoIsYouBetterCallItMyManager.mRealDealProvider,
                whoIsYouBetterCallItMyManager.mServerDiffsProvider,
                "zone",
                DatabaseInterface$VenueInterface$FeedBackedZoneInterface.ZONES_URI);
        this.manager = whoIsYouBetterCallItMyManager;
    }

    @Override
    protected AbstractFeedSyncAdapter$RecordSerializer<Zone> createSerializer() {
        return new VenueSyncManager$ZoneFeedSyncAdapter$ZoneSerializer(this, getTableUri());
    }

    @Override
    protected List<Zone> fetchSince(long lastModifiedTimeMillis) throws IOException {
        // Always requests page 0, so each call makes a single zone request.
        return RequestorFactory.newRequestor(new FeedsZoneURLBuilder(manager.mVenueUuid))
                .fetchSinceAtPageNum(lastModifiedTimeMillis, 0);
    }
}
