/*
 * Rebuilds values kept in preferences: a fix from its stored parts, and a proximity state from its
 * stored ordinal. NaN coordinates and out-of-range ordinals both mean nothing is stored.
 */
package com.torreria.location.geofence;

import android.location.Location;

/**
 * Conversions for the proximity values kept in preferences.
 */
final class LocUtils {

    private LocUtils() {
    }

    /** A fix from stored values, or null when no coordinates are stored (NaN). */
    static Location convertToLocation(double latitude, double longitude, float accuracy, long time) {
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return null;
        }
        Location location = new Location("PIVenueProximity");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // NaN accuracy leaves the fix without accuracy, so hasAccuracy() stays false.
        if (!Float.isNaN(accuracy)) {
            location.setAccuracy(accuracy);
        }
        location.setTime(time);
        return location;
    }

    /** The state of a stored ordinal, or null when none is stored. */
    static VenueProximityState byOrdinal(int ordinal) {
        VenueProximityState[] states = VenueProximityState.values();
        // Example: -1 or values().length gives null. Stored ordinals follow the declaration order
        // of VenueProximityState, so reordering its constants changes what stored numbers mean.
        return ordinal >= 0 && ordinal < states.length ? states[ordinal] : null;
    }
}
