package com.torreria.net.requestor;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.json.JSONResponse;
import com.torreria.net.url.FeedsURLBuilder;
import com.torreria.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Used to fetch feeds from Feeds Webservice.
 * <p/>
 */
public abstract class FeedsRequestor<U extends FeedsURLBuilder, FE extends FeedEntry> extends WebserviceRequestor<U, FE> {

    /**
     * Package-private constructor.
     */
    FeedsRequestor(final U urlBuilder, JSONResponse responseHandler) {
        super(urlBuilder, responseHandler);
    }

    /**
     * Retrieve the feeds modified since a given timestamp. This method returns a
     * list of {@link FeedEntry} objects.
     * @param lastModified Time to consider for feeds.
     * @param page Zero based index for start page
     * @return List of feed entries.
     * @throws IOException
     */
    public List<FE> fetchSinceAtPageNum(final long lastModified, final int page) throws IOException {
        // A maxResults of -1 leaves the builder's page size unchanged.
        return fetchSinceAtPageNum(lastModified, page, -1);
    }

    /**
     * Retrieve the feeds modified since a given timestamp. This method returns a
     * list of {@link FeedEntry} objects.
     * @param lastModified Time to consider for feeds.
     * @param page Zero based index for start page
     * @param maxResults Maximum number of results to return. A negative value
     *        leaves the builder's current setting unchanged.
     * @return List of feed entries.
     * @throws IOException
     */
    public List<FE> fetchSinceAtPageNum(final long lastModified, final int page, final int maxResults) throws IOException {
        // Update URL Builder with modified since time.
        URL.modifiedSince = lastModified;
        // The page argument is zero based, but the service index is one based: page 0 sends
        // startIndex 1.
        URL.startIndex = page + 1;

        if(maxResults >= 0) {
            URL.maxResults = maxResults;
        }

        // This connection is never disconnected here, and on error the IOException propagates to
        // the caller.
        HttpURLConnection conn = URL.openConnection();
        String result = IOUtils.executeHttpRequest(conn, "GET");

        return parseResponse(result);
    }
}
