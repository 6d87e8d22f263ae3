/*
 * Turns the public cursor fields into the feed call's path and query each time the URL is built;
 * subclasses call this first and then change the path or add parameters.
 */
package com.torreria.net.url;

import com.torreria.net.EndpointType;

/**
 * URL of the venue feeds: the venue list, or one venue when venueUUID is set; subclasses add the
 * venue's sub-feeds. The cursor parameters are modifiedSince, startIndex (one based) and maxResults.
 */
public class FeedsURLBuilder extends URLBuilder {

    public String venueUUID;
    public Long modifiedSince = null;
    public int startIndex;
    public int maxResults;

    public FeedsURLBuilder(String venueUUID) {
        this(EndpointType.FEEDS, venueUUID);
    }

    protected FeedsURLBuilder(EndpointType endpointType, String venueUUID) {
        super(endpointType, null);
        this.venueUUID = venueUUID;
    }

    @Override
    public void onPrepareURL() {
        // A null venueUUID leaves no path segment, since build skips null or empty qualifiers.
        setQualifiers(venueUUID);
        setParameterOrClear("modifiedSince", modifiedSince);
        // Zero or less removes the key, e.g. startIndex 0 sends no startIndex while 3 sends
        // startIndex=3.
        setParameterOrClear("startIndex", startIndex > 0 ? startIndex : null);
        setParameterOrClear("maxResults", maxResults > 0 ? maxResults : null);
    }
}
