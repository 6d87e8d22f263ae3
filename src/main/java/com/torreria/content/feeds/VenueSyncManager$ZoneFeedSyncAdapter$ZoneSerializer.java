package com.torreria.content.feeds;

import android.content.ContentValues;
import android.net.Uri;

import com.torreria.feeds.client.model.maps.Zone;

/**
 * Maps a {@link Zone} feed entry to its database columns.
 */
class VenueSyncManager$ZoneFeedSyncAdapter$ZoneSerializer extends AbstractFeedSyncAdapter$BaseFeedEntrySerializer<Zone> {
    final VenueSyncManager$ZoneFeedSyncAdapter adapter;

    public VenueSyncManager$ZoneFeedSyncAdapter$ZoneSerializer(VenueSyncManager$ZoneFeedSyncAdapter adapter, Uri table) {
        super(table);
        this.adapter = adapter;
    }

    @Override
    protected void map(Zone data, ContentValues values) {
        super.map(data, values);
        // PlaceSerializer converts zoneId with the same uuidToLong, so its zone_id values match
        // this column.
        final long id = AbstractSyncManager.uuidToLong(data.id);
        values.put("zone_id", id);
        values.put("uuid", data.id);
        values.put("venue_id", AbstractSyncManager.uuidToLong(data.venueId));
        values.put("point1_latitude", data.point1Latitude);
        values.put("point1_longitude", data.point1Longitude);
        values.put("point2_latitude", data.point2Latitude);
        values.put("point2_longitude", data.point2Longitude);
        values.put("point3_latitude", data.point3Latitude);
        values.put("point3_longitude", data.point3Longitude);
        values.put("point4_latitude", data.point4Latitude);
        values.put("point4_longitude", data.point4Longitude);
        values.put("zone_name", data.name);
        values.put("zone_display_order", data.displayOrder);
        values.put("zone_index", data.index);
        // pixel coordinates default to -1
        values.put("point1_pixel_x", -1);
        values.put("point1_pixel_y", -1);
        values.put("point2_pixel_x", -1);
        values.put("point2_pixel_y", -1);
        values.put("point3_pixel_x", -1);
        values.put("point3_pixel_y", -1);
        values.put("point4_pixel_x", -1);
        values.put("point4_pixel_y", -1);
    }
}
