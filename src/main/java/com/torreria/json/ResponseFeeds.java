package com.torreria.json;

/**
 * Base of the feed replies: the page's place in the whole feed; each subclass holds the entries
 * (data) and the refreshed cached entries (cachedData) of its type.
 */
public abstract class ResponseFeeds extends JSONResponse {

    /** Number of entries the feed holds for the request, over all pages. */
    public int totalResults;

    /** One-based index of this page's first entry. */
    public int startIndex;
}
