package com.torreria.content.feeds;

import android.content.ContentValues;
import android.net.Uri;

import com.torreria.feeds.client.model.maps.VenueWithDistance;

/**
 * Venue serializer that also stores the distance of the venue.
 */
class VenueWithDistanceListSerializer extends VenueByLocationListSerializer<VenueWithDistance> {

    final VenueByLocationListFeedSyncAdapter adapter;

    public VenueWithDistanceListSerializer(VenueByLocationListFeedSyncAdapter adapter,
            Uri baseUri) {
        super(adapter, baseUri);
        this.adapter = adapter;
    }

    @Override
    protected void map(VenueWithDistance from, ContentValues to) {
        super.map(from, to);
        // Added after the base fields, so this serializer produces the same row plus a distance
        // column.
        to.put("distance", from.distance);
    }

}
