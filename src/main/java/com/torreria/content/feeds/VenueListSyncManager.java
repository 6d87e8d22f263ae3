package com.torreria.content.feeds;

import com.torreria.feeds.client.model.maps.Venue;
import com.torreria.net.requestor.AllVenueFeedRequestor;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.requestor.VenueCacheFeedRequestor;
import com.torreria.net.url.FeedsURLBuilder;

import java.io.File;
import java.io.IOException;

/**
 * Sync manager for the venue list feed.
 */
public class VenueListSyncManager extends AbstractSyncManager {

    private static final String TAG = VenueListSyncManager.class.getSimpleName();

    /**
     * When set, the whole feed is fetched from page 0 and the cache checks are skipped.
     */
    boolean mDoesCacheHaveAllVenues;
    /**
     * Set by the adapter while scanning stored rows; once true it stays set on later syncs until a
     * scanned row fails to match.
     */
    boolean mPiggyBackOnlyFlag;  // This is a flag to support _caches_only updates on venue list.
    String mCommonVenueID;

    final AllVenueFeedRequestor<FeedsURLBuilder, Venue> venueFeedRequestor = RequestorFactory
            .<Venue>newAllVenueRequestor();

    final VenueListProvider mServerDiffsProvider;
    final VenueListProvider mRealDealProvider;
    private final VenueListFeedSyncAdapter mSyncAdapter;

    /**
     * Created lazily for the common venue fetch; once non-null, serialize reads responses from it
     * instead of the all-venue requestor.
     */
    VenueCacheFeedRequestor<FeedsURLBuilder, Venue> venueCacheFeedRequestor;

    public VenueListSyncManager(File databasePath) {
        super();
        mDoesCacheHaveAllVenues = false;
        mPiggyBackOnlyFlag = false;
        // Both providers are built before the adapter, which reads these fields in its
        // constructor.
        mServerDiffsProvider = new VenueListProvider(createServerDiffsPath(databasePath), true);
        mRealDealProvider = new VenueListProvider(databasePath, false);
        mSyncAdapter = new VenueListFeedSyncAdapter(this);
    }

    @Override
    public boolean doFetch() throws IOException {
        mSyncAdapter.fetchAndStore();
        return (true);
    }

    @Override
    public void doMerge() throws IOException {
        mSyncAdapter.merge();
    }

    @Override
    protected void doRelease() {
        mServerDiffsProvider.close();
        mRealDealProvider.close();
    }

    public void setCommonVenueID(String commonVenueID) {
        mCommonVenueID = commonVenueID;
    }

    public void setDoesCacheHaveAllVenuesFlag(boolean flag) {
        mDoesCacheHaveAllVenues = flag;
    }

}
