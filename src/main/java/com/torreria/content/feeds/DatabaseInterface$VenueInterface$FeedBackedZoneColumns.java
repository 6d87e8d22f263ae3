package com.torreria.content.feeds;

import com.torreria.dao.PIVenue$ZoneColumns;

/**
 * Column specifications for zones from PointInside feeds.  This adds columns
 * for metadata about the raw data processed from the feeds (such as id and
 * timestamps).
 */
public interface DatabaseInterface$VenueInterface$FeedBackedZoneColumns
    extends
        DatabaseInterface$BaseFeedColumns,
        PIVenue$ZoneColumns
{
    /**
     * A UUID for the zone.
     */
    public static final String UUID = "uuid";
}
