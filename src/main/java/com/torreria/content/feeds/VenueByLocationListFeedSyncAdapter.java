package com.torreria.content.feeds;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import com.torreria.feeds.client.model.maps.VenueWithDistance;
import com.torreria.json.ResponseFeedsVenuesByLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Feed sync adapter that fetches the venues near a location and stores them.
 */
class VenueByLocationListFeedSyncAdapter extends
        AbstractLocationFeedSyncAdapter<VenueWithDistance> {

    final VenueByLocationListSyncManager syncManager;

    /**
     * @param manager the sync manager that owns the providers and query parameters
     */
    public VenueByLocationListFeedSyncAdapter(VenueByLocationListSyncManager manager) {
        super(manager.mRealDealProvider, manager.mServerDiffsProvider, VenueListProvider.TABLE_NAME,
                DatabaseInterface.FeedVenueListInterface.BASE_URI);
        this.syncManager = manager;
    }

    @Override
    protected AbstractLocationFeedSyncAdapter.RecordSerializer<VenueWithDistance> createSerializer() {
        return new VenueWithDistanceListSerializer(
                this, getTableUri());
    }

    @Override
    protected AbstractLocationFeedSyncAdapter.RecordSerializer<VenueWithDistance> createCacheSerializer() {
        return new VenueByLocationListSerializer<VenueWithDistance>(this,
                getTableUri());
    }

    @Override
    protected List<VenueWithDistance> fetchSince(final long since) throws IOException {

        // Without a location there is nothing to query, and null is returned instead of a list.
        if (syncManager.mLocation != null) {
            return syncManager.venueByLocationFeedRequestor.fetchByLocation(syncManager.mLocation,
                    syncManager.mRadius, syncManager.mMaxResults, getCachedData());
        }

        return null;
    }

    @Override
    protected void serialize(ArrayList<ContentProviderOperation> operations,
            List<VenueWithDistance> entries) {
        // Entries are serialized here; the loop below serializes the response's refreshed cached
        // venues through getCacheSerializer.
        super.serialize(operations, entries);

        // The cast assumes the requestor's last response is a location response; it must follow a
        // fetch in the same sync.
        ResponseFeedsVenuesByLocation response = (ResponseFeedsVenuesByLocation) syncManager.venueByLocationFeedRequestor
                .getResponse();
        List<VenueWithDistance> cachedData = response.cachedData;
        if (cachedData != null && !cachedData.isEmpty()) {
            Iterator<VenueWithDistance> iterator = cachedData.iterator();
            while (iterator.hasNext()) {
                getCacheSerializer().serialize(operations, iterator.next());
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
                "venue_uuid"
        };

        cursor = syncManager.mRealDealProvider.query(DatabaseInterface.FeedVenueListInterface.BASE_URI, projection,
                null, null, null);
        // An empty cursor is closed here because fetchData is skipped for it and would otherwise
        // close it.
        if (cursor.getCount() <= 0) {
            cursor.close();
            cursor = syncManager.mServerDiffsProvider.query(DatabaseInterface.FeedVenueListInterface.BASE_URI,
                    projection, null, null, null);
            if (cursor.getCount() <= 0) {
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
        // The last row is handled after the loop because the loop stops on it; the caller
        // guarantees at least one row, otherwise the reads after the loop would fail.
        cursor.moveToFirst();
        while (!cursor.isLast()) {
            // A duplicate uuid keeps the modified date of the later row.
            dataHash.put(cursor.getString(1), cursor.getLong(0));
            cursor.moveToNext();
        }
        dataHash.put(cursor.getString(1), cursor.getLong(0));
        cursor.close();

        return dataHash;
    }

}
