package com.torreria.net.requestor;

import com.torreria.nav.PILocation;
import com.torreria.nav.ResponsePointsDirections;
import com.torreria.nav.RouteLeg;
import com.torreria.net.url.RoutePointsDirectionsURLBuilder;
import com.torreria.utils.IOUtils;
import com.torreria.utils.NavUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The requestor class to request for an ordered list of venue navigation {@code RouteLeg}, A leg of a route describes traversal from a starting position to an end position.
 */
public class RoutePointsDirectionsRequestor extends WebserviceRequestor<RoutePointsDirectionsURLBuilder, RouteLeg> {

    public static final String LOG_TAG = "RouteRequestor";

    /**
     * Instantiates a new points directions requestor.
     */
    RoutePointsDirectionsRequestor() {
        super(new RoutePointsDirectionsURLBuilder(), new ResponsePointsDirections());
    }

    /**
     * <p>
     * Will send a post to the service with an body of JSON serialized 'waypoints' object.
     * </p>
     *
     * @return an ordered List of RouteLegs. A leg is the navigation between two waypoints.
     * @throws IOException signals that an I/O exception has occurred.
     */
    public List<RouteLeg> fetchRoute() throws IOException {
        // check the waypoints before making network operation
        NavUtils.checkWaypoints(URL.waypoints);
        // The waypoints are checked before the timer starts, so a failed check sends nothing and
        // leaves the last network timing unchanged.
        lastNetworkDate = System.currentTimeMillis();
        try {
            HttpURLConnection connection = URL.openConnection();
            RequestPointsDirections requestPointsDirections = new RequestPointsDirections();
            // The builder's list is assigned directly, so changes made to URL.waypoints before
            // serialization show up in the body.
            requestPointsDirections.waypoints = URL.waypoints;
            lastPostBody = IOUtils.serializeToJSONString(requestPointsDirections);
            List<RouteLeg> routeLegs = parseResponse(IOUtils.executeHttpPostRequest(connection, lastPostBody));
            // The disconnect is skipped when the POST or parsing throws; the finally block only
            // updates timing.
            connection.disconnect();
            return routeLegs;
        } finally {
            lastNetworkDuration = System.currentTimeMillis() - lastNetworkDate;
        }
    }

    /**
     * Only fetchRoute() is supported here, since the body must hold the waypoints.
     */
    @Override
    public List<RouteLeg> fetchAll() {
        throw new UnsupportedOperationException("Not supported. Use fetchRoute(ArrayList<PILocation>) instead.");
    }

    /**
     * This is rejected even when a post body is given, so that every request goes through the
     * waypoint check in fetchRoute().
     */
    @Override
    public List<RouteLeg> fetchAll(Object postBody) {
        throw new UnsupportedOperationException("Not supported. Use fetchRoute(ArrayList<PILocation>) instead.");
    }

    /**
     * The entity class that gets serialized into the JSON body of the directions request.
     */
    private class RequestPointsDirections {

        // ordered list of PILocation
        public ArrayList<PILocation> waypoints;
    }
}
