package com.torreria.nav;

import android.location.Location;

import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.requestor.RoutePointsDirectionsRequestor;
import com.torreria.net.url.RoutePointsDirectionsURLBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class holds the routes which will hold route legs composed of route
 * direction
 */
public class Route {

    public final List<RouteLeg> mLegs;

    public final PILocation firstLocation, lastLocation;

    private Integer mWalkingTime = null;
    private Float mDistance = null;

    /**
     * Sets the route object legs.
     *
     * @param legs
     *            List of RouteLeg objects
     */
    private Route(List<RouteLeg> legs) {
        // The constructor needs at least one leg so that the first and last locations exist.
        if (legs == null)
            throw new IllegalArgumentException("legs cannot be null");
        if (legs.size() == 0)
            throw new IllegalArgumentException("legs cannot be empty");

        this.firstLocation = legs.get(0).start;
        this.lastLocation = legs.get(legs.size() - 1).end;

        this.mLegs = Collections.unmodifiableList(legs);
    }

    /**
     * Calculates the route between multiple waypoints, not in order.
     * @param waypoints
     * @return routes
     * @throws IOException
     */
    public static Route calculate(ArrayList<PILocation> waypoints) throws IOException {
        return calculateRoute(waypoints, false);
    }

    /**
     * Calculates a route between the specified waypoints.
     * @param waypoints
     * @param ordered true if the flow is ordered (must specify starting and end)
     * @return routes
     * @throws IOException
     */
    public static Route calculate(ArrayList<PILocation> waypoints, boolean ordered) throws IOException {
        return calculateRoute(waypoints, ordered);
    }

    private static Route calculateRoute(ArrayList<PILocation> waypoints, boolean ordered) throws IOException {
        if (waypoints == null || waypoints.size() == 0)
            throw new IllegalArgumentException("waypoints cannot be null or have a size of 0");

        RoutePointsDirectionsRequestor req = RequestorFactory.newRouteRequestor();

        for (PILocation loc : waypoints) {
            // Every waypoint needs a venue or a storeId; the first one without either aborts the
            // call before any request is built.
            if (loc.venue == null && loc.storeId == null) {
                throw new IllegalArgumentException("both venue and storeId cannont be null for a PILocation. Either venue or storeId have to be provided");
            }
        }

        ((RoutePointsDirectionsURLBuilder) req.URL).waypoints.addAll(waypoints);
        ((RoutePointsDirectionsURLBuilder) req.URL).ordered = ordered;

        // The request is made on the calling thread, so this blocks and may throw IOException.
        return new Route(req.fetchRoute());
    }

    /**
     * Lazy initializes the walking time int.
     *
     * @return routes walking time
     */
    public int getWalkingTime() {
        // Computed once and cached; this is valid because the leg list cannot be modified.
        if (mWalkingTime == null) {
            mWalkingTime = 0;
            for (RouteLeg leg : mLegs) {
                mWalkingTime += leg.time;
            }
        }
        return mWalkingTime;
    }

    /**
     * Lazy initializes the summed distance of the route legs in meters.
     *
     * @return distances in meters
     */
    public float getDistance() {
        // Sums straight-line distances from each leg's start to its end, so turns inside a leg are
        // not counted. Every leg start and end must have lat and lng set.
        if (mDistance == null) {
            mDistance = 0f;
            final float[] distance = new float[1];
            for (RouteLeg leg : mLegs) {
                Location.distanceBetween(leg.start.lat, leg.start.lng, leg.end.lat, leg.end.lng,
                        distance);
                mDistance += distance[0];
            }
        }
        return mDistance;
    }
}
