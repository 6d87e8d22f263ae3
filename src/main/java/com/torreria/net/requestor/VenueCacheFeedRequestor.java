package com.torreria.net.requestor;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.json.JSONResponse;
import com.torreria.net.url.FeedsURLBuilder;
import com.torreria.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Search for feeds for a specific venue.  Note modifiedSince is OPTIONAL for this url.
 * </p>
 * 
 * @param <U> the URL builder type
 * @param <FE> the feed entry type
 */
public class VenueCacheFeedRequestor<U extends FeedsURLBuilder, FE extends FeedEntry> extends
        AllVenueFeedRequestor<U, FE> {

    /**
     * <p>
     * Instantiates a new venue cache feed requestor.
     * </p>
     *
     * @param url the specialized feeds URL builder
     * @param jsonResponse the specialized response
     */
    VenueCacheFeedRequestor(U url, JSONResponse jsonResponse) {
        super(url, jsonResponse);
    }

    /**
     * <p>
     * Retrieve the latest (max result == 1) feed entry for the venue, without a modified since cursor
     * </p>
     *
     * @param venueUUID the venue UUID
     * @param deltas the deltas
     * @return the first returned feed entry
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public final FE fetchSingleEntry(String venueUUID, Map<String, Long> deltas) throws IOException {
        // get(0) throws when the response holds no entries, and the cast to FE is unchecked.
        return (FE) fetchEntryIfModifiedSince(venueUUID, null, deltas).get(0);
    }

    /**
     * <p>
     * Retrieve the latest entries for the given venue uuid, using modifiedSince as the feed cursor when it is not null.
     * </p>
     *
     * @param venueUUID the venue UUID
     * @param modifiedSince the caller can choose to set the feed cursor, ok to pass in null. default to fetch latest
     * @param deltas the deltas
     * @return the latest feed entries
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public final List<FE> fetchEntryIfModifiedSince(String venueUUID, Long modifiedSince, Map<String, Long> deltas)
            throws IOException {
        // Every call here asks for one result, including fetchEntry.
        URL.maxResults = 1;
        // set the delta (modifiedSince) for retrieving the next page of feeds from the last query
        if (modifiedSince != null) {
            URL.modifiedSince = modifiedSince;
        } else {
            // no cursor requested
            URL.modifiedSince = null;
        }
        URL.venueUUID = venueUUID;
        // The connection is opened once the builder fields above are set.
        HttpURLConnection connection = URL.openConnection();
        // the deltas are sent as the POST body
        lastPostBody = IOUtils.serializeToJSONString(deltas);
        IOUtils.executeHttpPostRequest(connection, lastPostBody);
        // The response is parsed from the same connection, which is never disconnected.
        List<FE> entries = parseResponse(connection);
        return entries;
    }

    /**
     * <p>
     * Retrieve feed entries for the given venue uuid, without a modified since cursor.
     * </p>
     *
     * @param venueUUID the venue UUID
     * @param deltas the deltas
     * @return the latest feed entries
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public final List<FE> fetchEntry(String venueUUID, Map<String, Long> deltas) throws IOException {
        return fetchEntryIfModifiedSince(venueUUID, null, deltas);

    }

}
