package com.torreria.net.requestor;

import com.torreria.json.ResponseFeedsRouteLocation;
import com.torreria.nav.PILocation;
import com.torreria.net.url.RouteOrderURLBuilder;
import com.torreria.utils.IOUtils;
import com.torreria.utils.NavUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * RequestRouteOrdering requestor - this URL uses HTTP POST method
 * </p>
 */
public class RouteOrderingRequestor extends WebserviceRequestor<RouteOrderURLBuilder, PILocation> {

    /**
     * <p>
     * Instantiates a new route ordering requestor.
     * </p>
     *
     */
    RouteOrderingRequestor() {
        super(new RouteOrderURLBuilder(), new ResponseFeedsRouteLocation());
    }

    /**
     * <p>
     * Will send a post with the start, end and waypoints of the URL builder.
     * </p>
     *
     * @return a List (ordered) of PILocation waypoints
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public List<PILocation> fetchRouteOrder() throws IOException {
        // The timer starts before the waypoint checks, so a failed check still records a duration
        // in the finally block.
        lastNetworkDate = System.currentTimeMillis();
        try {
            HttpURLConnection connection = URL.openConnection();
            // create the RequestOrdering entity, serialize to JSON string
            RequestOrdering requestOrdering = new RequestOrdering();
            // The start, end and waypoints are checked only after the connection is opened, so a
            // bad waypoint leaves that connection open and never disconnected.
            NavUtils.checkWaypoints(URL.waypoints);
            NavUtils.checkWaypoint(URL.start);
            NavUtils.checkWaypoint(URL.end);
            requestOrdering.start = URL.start;
            requestOrdering.end = URL.end;
            requestOrdering.waypoints = URL.waypoints;
            lastPostBody = IOUtils.serializeToJSONString(requestOrdering);
            // send a POST and parse the response
            List<PILocation> routeLegs = parseResponse(IOUtils.executeHttpPostRequest(connection, lastPostBody));
            // If the POST or the parsing throws, this disconnect is skipped; the finally block
            // only records timing.
            connection.disconnect();
            return routeLegs;
        } finally {
            // This runs on success and on any exception, so lastNetworkDuration always covers the
            // last attempt.
            lastNetworkDuration = System.currentTimeMillis() - lastNetworkDate;
        }
    }

    /**
     * The entity class that gets serialized into the JSON body of the route ordering request.
     */
    private class RequestOrdering {

        /** The waypoints list of PILocation */
        public ArrayList<PILocation> waypoints;

        /**
         * The start and end go into the JSON body next to the waypoints.
         */
        public PILocation start;
        public PILocation end;
    }
}
