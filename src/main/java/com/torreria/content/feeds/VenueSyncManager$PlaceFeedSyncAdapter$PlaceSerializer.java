package com.torreria.content.feeds;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.torreria.feeds.client.model.maps.Place;

import java.util.List;

/**
 * Inserts a place's service type and place type ahead of the place itself, linking
 * the place to them through back references.
 */
class VenueSyncManager$PlaceFeedSyncAdapter$PlaceSerializer
        extends AbstractFeedSyncAdapter$BaseFeedEntrySerializer<Place> {
    final VenueSyncManager$PlaceFeedSyncAdapter adapter;

    public VenueSyncManager$PlaceFeedSyncAdapter$PlaceSerializer(VenueSyncManager$PlaceFeedSyncAdapter adapter, Uri table) {
        super(table);
        this.adapter = adapter;
    }

    @Override
    protected void map(Place data, ContentValues values) {
        super.map(data, values);
        // Venue and zone ids go through the same uuidToLong as the venue and zone serializers use,
        // so the long ids match across tables.
        final long placeId = AbstractSyncManager.uuidToLong(data.id);
        values.put("venue_place_id", placeId);
        values.put("uuid", data.id);
        values.put("venue_id", AbstractSyncManager.uuidToLong(data.venueId));
        values.put("zone_id", AbstractSyncManager.uuidToLong(data.zoneId));
        values.put("latitude_calculated", data.latitude);
        values.put("longitude_calculated", data.longitude);
        values.put("location_pixel_x", data.locationPixelX);
        values.put("location_pixel_y", data.locationPixelY);
        values.put("name", data.name);
    }

    @Override
    public void serialize(List<ContentProviderOperation> oplist, Place data) {
        // Position of the service type insert in the batch. Read before adding it, so if oplist
        // already holds 6 operations this is 6, the place type is 7 and the place is 8.
        int serviceIndex = oplist.size();
        oplist.add(ContentProviderOperation
                .newInsert(DatabaseInterface$VenueInterface$ServiceTypeInterface.SERVICE_TYPES_URI)
                .withValue("uuid", data.serviceTypeId)
                .withValue("name", data.serviceType)
                .build());
        int placeTypeIndex = oplist.size();
        oplist.add(ContentProviderOperation
                .newInsert(DatabaseInterface$VenueInterface$PlaceTypeInterface.PLACE_TYPES_URI)
                .withValue("name", data.placeType.toString())
                .build());
        final ContentValues values = values();
        map(data, values);
        // The back references fill service_type_id and place_type_id from the results of the two
        // inserts above. All three must therefore stay in this order within one batch.
        oplist.add(ContentProviderOperation.newInsert(getEntriesUri())
                .withYieldAllowed(true)
                .withValues(values)
                .withValueBackReference("service_type_id", serviceIndex)
                .withValueBackReference("place_type_id", placeTypeIndex)
                .build());
    }
}
