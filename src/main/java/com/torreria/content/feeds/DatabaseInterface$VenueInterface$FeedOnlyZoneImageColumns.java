package com.torreria.content.feeds;

/**
 * Specialized model for zone images from feed data.  The complete
 * zone image data includes a link to the main image, as well as
 * four other coordinates to identify its projection.
 */
public interface DatabaseInterface$VenueInterface$FeedOnlyZoneImageColumns
    extends
        DatabaseInterface$BaseFeedColumns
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
