/*
 * Names the venue dataset's authority, its venue_place URI and the column names of its tables. The
 * place URIs built here are what PIMapItemDataCursor.getUri returns and what PIMapDataset.query
 * resolves to one row by venue_place_id.
 */
package com.torreria.dao;

import android.net.Uri;

/**
 * Content URIs and columns of a venue dataset.
 */
public final class PIVenue {

    public static final String AUTHORITY = "com.torreria.android.api.content.feeds.Venue";

    public static final Uri PLACES_URI = Uri.parse("content://" + AUTHORITY + "/venue_place");

    private PIVenue() {
    }

    public static Uri getPlaceUri(long id) {
        return PLACES_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    /** Columns of the venue table. */
    public interface VenueColumns {
        String VENUE_ID = "venue_id";
        String NAME = "name";
        String DESCRIPTION = "description";
        String STORE_ID = "store_id";
        String PHONE_NUMBER = "phone_number";
        String VENUE_TYPE_ID = "venue_type_id";
    }

    /** Columns of the zone table. */
    public interface ZoneColumns {
        String ZONE_ID = "zone_id";
        String VENUE_ID = "venue_id";
        String ZONE_NAME = "zone_name";
        String ZONE_INDEX = "zone_index";
        String ZONE_DISPLAY_ORDER = "zone_display_order";
        String FEET_PER_PIXEL_X = "feet_per_pixel_x";
        String FEET_PER_PIXEL_Y = "feet_per_pixel_y";
        String IMAGE_ID = "image_id";
    }

    /** Columns of the venue_place table. */
    public interface PlaceColumns {
        /**
         * LOCATION_PIXEL_X, LOCATION_PIXEL_Y and ZONE_INDEX are the columns PIMapItemDataCursor
         * reads for a place's position on the map.
         */
        String VENUE_PLACE_ID = "venue_place_id";
        String NAME = "name";
        String VENUE_ID = "venue_id";
        String ZONE_ID = "zone_id";
        String ZONE_INDEX = "zone_index";
        String LOCATION_PIXEL_X = "location_pixel_x";
        String LOCATION_PIXEL_Y = "location_pixel_y";
        String PLACE_TYPE_ID = "place_type_id";
        String SERVICE_TYPE_ID = "service_type_id";
    }

    /** Columns of the place_type table. */
    public interface PlaceTypeColumns {
        /**
         * place_type is not among PIMapDataset's tables, so query rejects a URI naming it.
         */
        String PLACE_TYPE_ID = "place_type_id";
        String NAME = "name";
        String DESCRIPTION = "description";
    }

    /** Columns of the service_type table. */
    public interface ServiceTypeColumns {
        /**
         * service_type is likewise outside PIMapDataset's table list.
         */
        String SERVICE_TYPE_ID = "service_type_id";
        String NAME = "name";
        String UUID = "uuid";
        String DESCRIPTION = "description";
    }
}
