package com.torreria.content.feeds;

import com.torreria.dao.PIReference$VenueSummaryColumns;

/**
 * Specifications for columns returned by the list of all venues in
 * the venue database.
 */
public interface DatabaseInterface$FeedVenueListColumns
    extends
        DatabaseInterface$BaseFeedColumns,
        PIReference$VenueSummaryColumns
{
}
