package com.torreria.content.feeds;

import android.content.ContentValues;
import android.net.Uri;

import com.torreria.feeds.client.model.maps.VenueWithDistance;

/**
 * Maps a venue found by location to a row of the venue summary table and
 * counts the venues it maps.
 */
class VenueByLocationListSerializer<T extends VenueWithDistance> extends
        AbstractLocationFeedSyncAdapter.BaseFeedEntrySerializer<T> {

    final VenueByLocationListFeedSyncAdapter adapter;

    public VenueByLocationListSerializer(VenueByLocationListFeedSyncAdapter adapter, Uri baseUri) {
        super(baseUri);
        this.adapter = adapter;
    }

    @Override
    protected void map(T from, ContentValues to) {
        super.map(from, to);
        to.put("venue_uuid", from.id);
        to.put("venue_name", from.name);
        // Stored as the enum ordinal, so reordering the venue type constants changes the meaning
        // of stored rows.
        to.put("venue_type_id", from.type.ordinal());
        to.put("venue_type_id", from.type.ordinal());
        to.put("description", from.description);
        to.put("latitude", from.latitude);
        to.put("longitude", from.longitude);
        to.put("phone_number", from.phone);
        to.put("store_id", from.storeId);
        to.put("geofence", from.geofence);
        // Counts every venue passed through map, including cached venues re-serialized after the
        // main entries.
        adapter.syncManager.mCountOfFilteredVenues++;
    }

}
