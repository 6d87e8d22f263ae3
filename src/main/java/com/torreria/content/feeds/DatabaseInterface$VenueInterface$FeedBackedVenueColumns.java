package com.torreria.content.feeds;

import com.torreria.dao.PIVenue$VenueColumns;

/**
 * Column specifications for venues from PointInside feeds.  This adds columns
 * for metadata about the raw data processed from the feeds (such as id and
 * timestamps).
 */
public interface DatabaseInterface$VenueInterface$FeedBackedVenueColumns
    extends
        DatabaseInterface$BaseFeedColumns,
        PIVenue$VenueColumns
{
}
