package com.torreria.net.requestor;

import android.location.Location;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.json.JSONResponse;
import com.torreria.net.url.FeedsVenueLocationURLBuilder;
import com.torreria.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * The requestor class for requesting the feeds of all venues within a radius around a given location. The caller can pass in a Map<id, modifiedSince> as the POST body to set the cursor for each feed.
 * </p>
 *
 * @param <U> Specialized URL builder class
 * @param <FE> Specialized Feed entry class
 */
public class VenueByLocationFeedRequestor<U extends FeedsVenueLocationURLBuilder, FE extends FeedEntry> extends FeedsRequestor<U, FE> {

    /**
     * Instantiates a new venue by location feed requestor.
     *
     * @param url the specialized API builder
     * @param jsonResponse the json response
     */
    VenueByLocationFeedRequestor(U url, JSONResponse jsonResponse) {
        super(url, jsonResponse);
    }

    /**
     * <p>
     * Retrieve around a given location, all venues' latest feeds that are within a given radius. Result is limited by the maxResults.
     * </p>
     *
     * @param location the location
     * @param radius the radius
     * @param maxResults the max results, ignored unless greater than 0
     * @return a list of Feed Entries
     * @throws IOException signals that an I/O exception has occurred.
     */
    public List<FE> fetchByLocation(Location location, int radius, int maxResults) throws IOException {
        // The location is set before createConnection, so it is on the builder when the connection
        // opens.
        URL.location = location;
        // process GET
        HttpURLConnection connection = createConnection(radius, maxResults);
        IOUtils.executeHttpRequest(connection, "GET");
        // process stream
        List<FE> entries = parseResponse(connection);
        return entries;
    }

    /**
     * <p>
     * Retrieve around a given location, all venues' latest feeds that are within a given radius. Result is limited by the maxResults.
     * The modified times for the feeds are sent as the POST body.
     * </p>
     *
     * @param location the location
     * @param radius the radius
     * @param maxResults the max results, ignored unless greater than 0
     * @param delta a map of id and the last modifiedSince
     * @return a list of Feed Entries
     * @throws IOException signals that an I/O exception has occurred.
     */
    public List<FE> fetchByLocation(Location location, int radius, int maxResults, Map<String, Long> delta) throws IOException {
        URL.location = location;
        HttpURLConnection connection = createConnection(radius, maxResults);
        // we have a POST body of list deltas
        lastPostBody = IOUtils.serializeToJSONString(delta);
        // The response is not read here. parseResponse reads it from the same connection.
        IOUtils.executeHttpPostRequest(connection, lastPostBody);
        List<FE> entries = parseResponse(connection);
        return entries;
    }

    /**
     * <p>
     * Convenience method used by code above.
     * </p>
     *
     * @param radius the radius
     * @param maxResults the max results
     * @return the http url connection
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private HttpURLConnection createConnection(int radius, int maxResults) throws IOException {
        // A maxResults of 0 or less leaves the builder's old value in place, so an earlier call's
        // limit can still apply.
        if (maxResults > 0) {
            URL.maxResults = maxResults;
        }
        // The radius is always overwritten, including 0 and negative values.
        URL.radius = radius;
        // The builder fields are set before the connection opens, unlike in the single-venue
        // requestors.
        HttpURLConnection connection = URL.openConnection();
        return connection;
    }
}
