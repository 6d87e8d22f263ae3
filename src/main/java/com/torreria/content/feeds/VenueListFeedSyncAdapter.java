package com.torreria.content.feeds;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import com.torreria.feeds.client.model.maps.Venue;
import com.torreria.json.ResponseFeedsVenues;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.url.FeedsURLBuilder;
import com.torreria.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Feed sync adapter that fetches the venue list feed and stores it.
 */
class VenueListFeedSyncAdapter extends AbstractFeedSyncAdapter<Venue> {

    final VenueListSyncManager syncManager;

    /**
     * @param manager the sync manager that owns the providers and flags
     */
    public VenueListFeedSyncAdapter(VenueListSyncManager manager) {
        super(manager.mRealDealProvider, manager.mServerDiffsProvider, VenueListProvider.TABLE_NAME,
                DatabaseInterface.FeedVenueListInterface.BASE_URI);
        this.syncManager = manager;
    }

    @Override
    protected AbstractFeedSyncAdapter.RecordSerializer<Venue> createSerializer() {
        return new VenueListSerializer(this, getTableUri());
    }

    @Override
    protected List<Venue> fetchSince(final long since) throws IOException {
        List<Venue> responseVenues = null;

        // Priority is full feed first, then cache-only update, then a single common venue; with
        // none of these, null is returned.
        if (syncManager.mDoesCacheHaveAllVenues) {
            responseVenues = syncManager.venueFeedRequestor.fetchSinceAtPageNum(since, 0);
        } else {
            // Building the map also sets the piggy-back flag, so it must run before the flag is
            // checked below.
            Map<String, Long> hash = getCachedData();

            if (syncManager.mPiggyBackOnlyFlag) {
                responseVenues = syncManager.venueFeedRequestor.updateCacheOnly(hash);
            } else if (syncManager.mCommonVenueID != null) {
                // A new requestor is made on every such fetch, bound to the current common venue
                // id.
                syncManager.venueCacheFeedRequestor = RequestorFactory
                        .<Venue>newVenueCacheRequestor(
                                new FeedsURLBuilder(syncManager.mCommonVenueID));
                responseVenues = syncManager.venueCacheFeedRequestor.fetchEntry(
                        syncManager.mCommonVenueID, hash);
            }
        }

        return responseVenues;
    }

    @Override
    protected void serialize(ArrayList<ContentProviderOperation> operations, List<Venue> entries) {
        super.serialize(operations, entries);

        ResponseFeedsVenues response;

        // Picks the requestor that made the last fetch; after any common venue fetch the cache
        // requestor is used from then on.
        if (syncManager.venueCacheFeedRequestor == null) {
            response = (ResponseFeedsVenues) syncManager.venueFeedRequestor.getResponse();
        } else {
            response = (ResponseFeedsVenues) syncManager.venueCacheFeedRequestor.getResponse();
        }

        List<Venue> cachedData = response.cachedData;
        // The refreshed cached venues of the response are stored beside the new entries.
        if (cachedData != null && !cachedData.isEmpty()) {
            Iterator<Venue> iterator = cachedData.iterator();
            while (iterator.hasNext()) {
                getSerializer().serialize(operations, iterator.next());
            }
        }
    }

    // Modified dates of the stored venues keyed by venue uuid; the server diffs
    // store is read when the main store is empty.
    private Map<String, Long> getCachedData() {
        Map<String, Long> dataHash = new HashMap<String, Long>();
        Cursor cursor = null;

        String[] projection = {
                "modified_date",
                "venue_uuid",
                "store_id"
        };

        cursor = syncManager.mRealDealProvider.query(DatabaseInterface.FeedVenueListInterface.BASE_URI, projection,
                null, null, null);
        // Falls back to the server diffs store only when the main store has no rows.
        if (cursor.getCount() <= 0) {
            cursor.close();
            cursor = syncManager.mServerDiffsProvider.query(DatabaseInterface.FeedVenueListInterface.BASE_URI,
                    projection, null, null, null);
            if (cursor.getCount() <= 0) {
                Log.i("SYNC", "cursor count zero");
                cursor.close();
            } else {
                dataHash = fetchData(dataHash, cursor);
            }
        } else {
            dataHash = fetchData(dataHash, cursor);
        }

        return dataHash;
    }

    private Map<String, Long> fetchData(Map<String, Long> dataHash, Cursor cursor) {
        // Requires at least one row; the last row is read after the loop because isLast stops the
        // loop on it.
        if (syncManager.mCommonVenueID != null) {
            syncManager.mPiggyBackOnlyFlag = false;
        }
        cursor.moveToFirst();
        while (!cursor.isLast()) {
            dataHash.put(cursor.getString(1), cursor.getLong(0));

            // Checked for every row, so the flag ends up set when any row matched.
            isVenueAlreadyInCache(cursor.getString(1), cursor.getString(2));
            cursor.moveToNext();
        }
        dataHash.put(cursor.getString(1), cursor.getLong(0));
        isVenueAlreadyInCache(cursor.getString(1), cursor.getString(2));
        cursor.close();

        return dataHash;
    }

    /**
     * Matches the common venue id against either the venue uuid or the store id; it does nothing
     * when no common id is set.
     */
    private void isVenueAlreadyInCache(String item1, String item2) {
        if (syncManager.mCommonVenueID != null) {
            if (syncManager.mCommonVenueID.equals(item1) ||
                    syncManager.mCommonVenueID.equals(item2)) {
                syncManager.mPiggyBackOnlyFlag = true;
            }
        }
    }

}
