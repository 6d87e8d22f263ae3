/*
 * Wraps a fix so that sorting search results puts the best one first, ordered by accuracy and then
 * by time.
 */
package com.torreria.location.geofence;

import android.location.Location;

/**
 * A fix found during a location search; the best sorts first: most accurate, then newest.
 */
class SortableLocation implements Comparable<SortableLocation> {

    final Location location;

    SortableLocation(Location location) {
        this.location = location;
    }

    @Override
    public int compareTo(SortableLocation other) {
        // A fix with no accuracy counts as Float.MAX_VALUE, so it sorts after any fix that has
        // one.
        float a = location.hasAccuracy() ? location.getAccuracy() : Float.MAX_VALUE;
        float b = other.location.hasAccuracy() ? other.location.getAccuracy() : Float.MAX_VALUE;
        if (a != b) {
            return a < b ? -1 : 1;
        }
        // The arguments are swapped so the newer fix comes first: this at 2000 against other at
        // 1000 gives a negative result.
        return Long.compare(other.location.getTime(), location.getTime());
    }
}
