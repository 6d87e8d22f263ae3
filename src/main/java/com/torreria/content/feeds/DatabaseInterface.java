package com.torreria.content.feeds;

import android.net.Uri;
import com.torreria.dao.PIVenue;
import com.torreria.dao.PIReference;

/**
 * Empty holder class; its nested types group the column names and content URIs for the feed-backed
 * data.
 */
public class DatabaseInterface
{

    /**
     * Groups the database interfaces of the venue data.
     */
    public interface VenueInterface
    {

        /**
         * Database interface specification for models used by the zone image
         * table.  This only exposes the complete set of columns (although
         * not all may have values).
         */
        public static class FeedOnlyZoneImageInterface
            extends
                DatabaseInterface.VenueInterface.BaseVenueInterface
            implements
                DatabaseInterface.VenueInterface.FeedOnlyZoneImageColumns
        {
            /**
             * URI for holding the zone image items.
             */
            public static final Uri ZONE_IMAGES_URI =
                BASE_URI.buildUpon().appendEncodedPath("zone_images").build();
        }

        /**
         * Column specifications for venues from PointInside feeds.  This adds columns
         * for metadata about the raw data processed from the feeds (such as id and
         * timestamps).
         */
        public interface FeedBackedVenueColumns
            extends
                DatabaseInterface.BaseFeedColumns,
                PIVenue.VenueColumns
        {
        }

        /**
         * Column specifications for zones from PointInside feeds.  This adds columns
         * for metadata about the raw data processed from the feeds (such as id and
         * timestamps).
         */
        public interface FeedBackedZoneColumns
            extends
                DatabaseInterface.BaseFeedColumns,
                PIVenue.ZoneColumns
        {
            /**
             * A UUID for the zone.
             */
            public static final String UUID = "uuid";
        }

        /**
         * Base specification for database interface communicating with venue models.
         */
        public abstract static class BaseVenueInterface
            implements
                DatabaseInterface.BaseFeedColumns
        {
            /**
             * The name of the authority for this data.
             */
            public static final String AUTHORITY = "com.torreria.android.api.content.feeds.Venue";

            /**
             * The base URI for accessing this data.
             */
            protected static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

            /**
             * Create the URI for a particular row in this model from the base
             * URI of its container.
             * @param baseUri Base of the model URI.
             * @param modelId Row id of the model to reference.
             * @return The URI of the model.
             */
            public static Uri createItemUri(Uri baseUri, long modelId)
            {
                // Appends the id to whatever container URI is passed, so every venue table shares this
                // builder. PLACES_URI with id 7 gives .../places/7.
                return baseUri.buildUpon().appendPath(String.valueOf(modelId)).build();
            }
        }

        /**
         * Service type interface.
         */
        public static class ServiceTypeInterface
            extends DatabaseInterface.VenueInterface.BaseVenueInterface
            implements PIVenue.ServiceTypeColumns
        {
            /**
             * URI for service types.
             */
            public static final Uri SERVICE_TYPES_URI = BASE_URI.buildUpon().appendEncodedPath("serviceTypes").build();
        }

        /**
         * Database interface specification for models used by the place
         * table.  This only exposes the complete set of columns (although
         * not all may have values).
         */
        public static class FeedBackedPlaceInterface
            extends
                DatabaseInterface.VenueInterface.BaseVenueInterface
            implements
                DatabaseInterface.VenueInterface.FeedBackedPlaceColumns
        {
            /**
             * URI for holding the place items.
             */
            public static final Uri PLACES_URI = BASE_URI.buildUpon().appendEncodedPath("places").build();
        }

        /**
         * Place type interface.
         */
        public static class PlaceTypeInterface
            extends DatabaseInterface.VenueInterface.BaseVenueInterface
            implements PIVenue.PlaceTypeColumns
        {
            /**
             * URI for place types.
             */
            public static final Uri PLACE_TYPES_URI = BASE_URI.buildUpon().appendEncodedPath("placeTypes").build();
        }

        /**
         * Database interface for images.
         */
        public static class ImageInterface
            extends
                DatabaseInterface.VenueInterface.BaseVenueInterface
        {
            /**
             * URI for holding the image items.
             */
            public static final Uri IMAGES_URI =
                BASE_URI.buildUpon().appendEncodedPath("images").build();
        }

        /**
         * Column specifications for places from PointInside feeds.  This adds columns
         * for metadata about the raw data processed from the feeds (such as id and
         * timestamps).
         * <p>
         * Places created by the feeds can have their latitude or longitude
         * <i>calculated</i> by the feed processor if the feed data itself does not provide
         * the data.
         * </p>
         */
        public interface FeedBackedPlaceColumns
            extends
                DatabaseInterface.BaseFeedColumns,
                PIVenue.PlaceColumns
        {
            /**
             * The latitude value is synthetic and was generated by the feed processor.
             */
            static final String LATITUDE_CALCULATED = "latitude_calculated";

            /**
             * The longitude value is synthetic and was generated by the feed processor.
             */
            static final String LONGITUDE_CALCULATED = "longitude_calculated";
        }

        /**
         * Database interface specification for models used by the zone
         * table.  This only exposes the complete set of columns (although
         * not all may have values).
         */
        public static class FeedBackedZoneInterface
            extends
                DatabaseInterface.VenueInterface.BaseVenueInterface
            implements
                DatabaseInterface.VenueInterface.FeedBackedZoneColumns
        {
            /**
             * URI for holding the zone items.
             */
            public static final Uri ZONES_URI = BASE_URI.buildUpon().appendEncodedPath("zones").build();
        }

        /**
         * Specialized model for zone images from feed data.  The complete
         * zone image data includes a link to the main image, as well as
         * four other coordinates to identify its projection.
         */
        public interface FeedOnlyZoneImageColumns
            extends
                DatabaseInterface.BaseFeedColumns
        {
            /**
             * Holds the zone's uuid rather than a numeric row id, tying an image to
             * FeedBackedZoneColumns.UUID.
             */
            public static final String ZONE_ID = "zone_uuid";
            public static final String NAME = "name";
            public static final String IMAGE_URL = "image_url";
            /**
             * Unlike the other names here, this column name is camel case; it must match the table
             * exactly.
             */
            public static final String IMAGE_TYPE = "imageType";
            public static final String MIME_TYPE = "mime_type";
            public static final String WIDTH = "image_size_pixel_x";
            public static final String HEIGHT = "image_size_pixel_y";
            public static final String FEET_WIDTH = "image_feet_x";
            public static final String FEET_HEIGHT = "image_feet_y";
            /**
             * The four pixel points pin the image's projection onto the zone. The feet sizes give its real
             * extent, and the base ratios give its scale per axis.
             */
            public static final String POINT1_PIXEL_X = "point1_pixel_x";
            public static final String POINT1_PIXEL_Y = "point1_pixel_y";
            public static final String POINT2_PIXEL_X = "point2_pixel_x";
            public static final String POINT2_PIXEL_Y = "point2_pixel_y";
            public static final String POINT3_PIXEL_X = "point3_pixel_x";
            public static final String POINT3_PIXEL_Y = "point3_pixel_y";
            public static final String POINT4_PIXEL_X = "point4_pixel_x";
            public static final String POINT4_PIXEL_Y = "point4_pixel_y";
            public static final String BASE_RATIO_X = "base_ratio_x";
            public static final String BASE_RATIO_Y = "base_ratio_y";
        }

        /**
         * Database interface specification for models used by the venue
         * table.  This only exposes the complete set of columns (although
         * not all may have values).
         */
        public static class FeedBackedVenueInterface
            extends
                DatabaseInterface.VenueInterface.BaseVenueInterface
            implements
                DatabaseInterface.VenueInterface.FeedBackedVenueColumns
        {
            /**
             * URI for holding the venue items.
             */
            public static final Uri VENUES_URI = BASE_URI.buildUpon().appendEncodedPath("venues").build();
        }
    }

    /**
     * Specifications for columns returned by the list of all venues in
     * the venue database.
     */
    public interface FeedVenueListColumns
        extends
            DatabaseInterface.BaseFeedColumns,
            PIReference.VenueSummaryColumns
    {
    }

    public interface BaseFeedColumns 
    {
        public static final String CREATED_DATE = "created_date";
        public static final String MODIFIED_DATE = "modified_date";
        public static final String ETAG = "etag";
        public static final String SERVER_ACTION = "server_action";
        /**
         * Stored under the name entry_id, not id, so it stays apart from any row id column.
         */
        public static final String ID = "entry_id";

        /**
         * Column definitions shared by every feed table, meant to be spliced into a CREATE TABLE
         * statement; it has no leading or trailing comma, so callers add their own separators.
         */
        public static final String BASE_FEED_SCHEMA =
            CREATED_DATE + " INTEGER NOT NULL, "
            + MODIFIED_DATE + " INTEGER NOT NULL, "
            + ETAG + " VARCHAR(64) NOT NULL, "
            + SERVER_ACTION + " VARCHAR(32), "
            + ID + " CHAR(32) NOT NULL";            
    }

    /**
     * The data interface for a list of all venues in this app's venue database.
     */
    public static class FeedVenueListInterface
        implements
            DatabaseInterface.FeedVenueListColumns
    {
        /**
         * The authority identifier for this data.
         */
        public static final String AUTHORITY = "com.torreria.android.api.content.feeds.VenueList";

        /**
         * The base URI for this data.
         */
        public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

        /**
         * Construct a URI for a single venue by row id.
         * @param id The row id of the venue.
         * @return The derived URI.
         */
        public static Uri createItemUri(long id)
        {
            return BASE_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }
    }
}
