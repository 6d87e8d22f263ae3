package com.torreria.content.feeds;

public interface DatabaseInterface$BaseFeedColumns 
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
