package com.torreria.content.feeds;

import android.content.ContentValues;
import android.net.Uri;

import com.torreria.feeds.client.model.maps.Venue;

/**
 * Maps a venue to a row of the venue summary table.
 */
class VenueListSerializer extends
        AbstractFeedSyncAdapter.BaseFeedEntrySerializer<Venue> {

    final VenueListFeedSyncAdapter adapter;

    public VenueListSerializer(VenueListFeedSyncAdapter adapter, Uri baseUri) {
        super(baseUri);
        this.adapter = adapter;
    }

    @Override
    protected void map(Venue from, ContentValues to) {
        super.map(from, to);
        to.put("venue_uuid", from.id);
        to.put("venue_name", from.name);
        // The type is stored by enum ordinal, so the enum order is part of the stored format.
        to.put("venue_type_id", from.type.ordinal());
        to.put("description", from.description);
        to.put("latitude", from.latitude);
        to.put("longitude", from.longitude);
        to.put("phone_number", from.phone);
        to.put("store_id", from.storeId);
        to.put("geofence", from.geofence);
    }
}
