/*
 * Validates each waypoint in turn and throws IllegalArgumentException at the first bad one, which
 * stops the check.
 */
package com.torreria.utils;

import com.torreria.nav.PILocation;

import java.util.ArrayList;

/**
 * Checks of route waypoints before a route request is sent.
 */
public final class NavUtils {

    private NavUtils() {
    }

    public static void checkWaypoints(ArrayList<PILocation> waypoints) {
        // An empty list fails the same as null, so a checked route always has at least one
        // waypoint.
        if (waypoints == null || waypoints.isEmpty()) {
            throw new IllegalArgumentException("waypoints cannot be null or empty");
        }
        for (PILocation waypoint : waypoints) {
            checkWaypoint(waypoint);
        }
    }

    /** A waypoint names its venue or store and has map x/y or lat/lng coordinates. */
    public static void checkWaypoint(PILocation waypoint) {
        if (waypoint == null) {
            throw new IllegalArgumentException("waypoint cannot be null");
        }
        if (waypoint.venue == null && waypoint.storeId == null) {
            throw new IllegalArgumentException("waypoint needs a venue or a storeId");
        }
        // A pair counts only when both halves are set, e.g. x without y fails unless lat and lng
        // are both present.
        boolean hasPoint = waypoint.x != null && waypoint.y != null;
        boolean hasLatLng = waypoint.lat != null && waypoint.lng != null;
        if (!hasPoint && !hasLatLng) {
            throw new IllegalArgumentException("waypoint needs x/y or lat/lng coordinates");
        }
    }
}
