package com.torreria.content.feeds;

import android.location.Location;

import com.torreria.feeds.client.model.maps.VenueWithDistance;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.requestor.VenueByLocationFeedRequestor;
import com.torreria.net.url.FeedsVenueLocationURLBuilder;

import java.io.File;
import java.io.IOException;

/**
 * Sync manager for fetching a list of venues given a location.
 */
public class VenueByLocationListSyncManager extends AbstractSyncManager {

    static final String TAG = VenueByLocationListSyncManager.class.getSimpleName();

    /**
     * Incremented by the serializer once per mapped venue and never reset after construction, so
     * it accumulates across fetches made with this manager.
     */
    int mCountOfFilteredVenues;
    Location mLocation;
    int mRadius;
    int mMaxResults;

    final VenueByLocationFeedRequestor<FeedsVenueLocationURLBuilder, VenueWithDistance>
    venueByLocationFeedRequestor = RequestorFactory
            .<VenueWithDistance>newVenueByLocationFeedRequestor();

    /**
     * Both providers are created here before the sync adapter, because the adapter's constructor
     * reads these fields.
     */
    final VenueListProvider mServerDiffsProvider;
    final VenueListProvider mRealDealProvider;
    private final VenueByLocationListFeedSyncAdapter mSyncAdapter;

    public VenueByLocationListSyncManager(File databasePath) {
        super();
        mServerDiffsProvider = new VenueListProvider(createServerDiffsPath(databasePath), true);
        mRealDealProvider = new VenueListProvider(databasePath, false);
        mSyncAdapter = new VenueByLocationListFeedSyncAdapter(this);
        mCountOfFilteredVenues = 0;
    }

    @Override
    public boolean doFetch() throws IOException {
        mSyncAdapter.fetchAndStore();
        return (true);
    }

    @Override
    public void doMerge() {
        mSyncAdapter.merge();
    }

    @Override
    protected void doRelease() {
        // Each provider closes its own database helper; closing both is needed because they open
        // separate files.
        mServerDiffsProvider.close();
        mRealDealProvider.close();
    }

    /**
     * Nothing is fetched until a location is set; with a null location the adapter's fetch returns
     * null.
     */
    public void setLocationQueryParams(Location location, int numberOfVenues, int radius) {
        mLocation = location;
        mMaxResults = numberOfVenues;
        mRadius = radius;
    }

    public int getCountOfFilteredVenues() {
        return mCountOfFilteredVenues;
    }

}
