package com.torreria.net.requestor;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.json.JSONResponse;
import com.torreria.net.url.FeedsURLBuilder;
import com.torreria.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * <p>
 * The requestor class for request specialized feed for a specific venue.
 * </p>
 *
 * @param <U> Specialized URL builder class
 * @param <FE> Specialized feed entry class
 */
public class SingleVenueFeedRequestor<U extends FeedsURLBuilder, FE extends FeedEntry>
        extends AllVenueFeedRequestor<U, FE> {

    /**
     * Instantiates a new single venue feed requestor.
     *
     * @param url the specialized feeds URL builder
     * @param jsonResponse the specialized response
     */
    SingleVenueFeedRequestor(U url, JSONResponse jsonResponse) {
        super(url, jsonResponse);
    }

    /**
     * <p>
     * Retrieve the latest (max result == 1) feed entry for the venue, without a modified since cursor
     * </p>
     *
     * @param venueUUID the venue UUID
     * @return the first returned feed entry
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public final FE fetchSingleEntry(String venueUUID) throws IOException {
        // get(0) throws IndexOutOfBoundsException when the service returns no entries, and the
        // cast is unchecked.
        return (FE) fetchEntryIfModifiedSince(venueUUID, null).get(0);
    }

    /**
     * <p>
     * Retrieve the latest feed entries for the given venue uuid, without a modified since cursor.
     * </p>
     *
     * @param venueUUID the venue UUID
     * @return the latest feed entries
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public final List<FE> fetchEntry(String venueUUID) throws IOException {
        return fetchEntryIfModifiedSince(venueUUID, null);
    }

    /**
     * <p>
     * Retrieve the latest entries for the given venue uuid, using modifiedSince as the feed cursor when it is not null.
     * </p>
     *
     * @param venueUUID the venue UUID
     * @param modifiedSince the caller can choose to set the feed cursor, ok to pass in null. default to fetch latest
     * @return the latest feed entries
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public final List<FE> fetchEntryIfModifiedSince(String venueUUID, Long modifiedSince) throws IOException {
        URL.maxResults = 1;
        // set the delta (modifiedSince) for retrieving the next page of feeds from the last query
        if (modifiedSince != null) {
            // A non-null cursor asks only for entries after this time.
            URL.modifiedSince = modifiedSince;
        } else {
            // no cursor requested
            URL.modifiedSince = null;
        }
        URL.venueUUID = venueUUID;
        // The connection is opened once maxResults, modifiedSince and venueUUID are on the builder.
        HttpURLConnection connection = URL.openConnection();
        // The GET runs before parsing, and parseResponse reads the reply from this same
        // connection.
        IOUtils.executeHttpRequest(connection, "GET");
        List<FE> entries = parseResponse(connection);
        // The connection is not disconnected here.
        return entries;
    }
}
