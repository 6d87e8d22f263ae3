package com.torreria.content.feeds;

import android.content.ContentValues;
import android.net.Uri;

import com.torreria.feeds.client.model.maps.Venue;

/**
 * Maps a {@link Venue} feed entry to its database columns.
 */
class VenueSyncManager$VenueFeedSyncAdapter$VenueSerializer
        extends AbstractFeedSyncAdapter$BaseFeedEntrySerializer<Venue> {
    final VenueSyncManager$VenueFeedSyncAdapter adapter;

    public VenueSyncManager$VenueFeedSyncAdapter$VenueSerializer(VenueSyncManager$VenueFeedSyncAdapter adapter, Uri table) {
        super(table);
        this.adapter = adapter;
    }

    @Override
    protected void map(Venue data, ContentValues values) {
        super.map(data, values);
        values.put("uuid", data.id);
        // Same uuidToLong conversion the place and zone serializers apply to venueId, so their
        // venue_id values match this row.
        values.put("venue_id", AbstractSyncManager.uuidToLong(data.id));
        values.put("name", data.name);
        // Stores the enum ordinal, so reordering the enum's constants changes the meaning of
        // stored rows.
        values.put("venue_type_id", data.type.ordinal());
        values.put("description", data.description);
        values.put("store_id", data.storeId);
        values.put("phone_number", data.phone);
    }
}
