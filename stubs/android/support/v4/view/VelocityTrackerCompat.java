/*
 * Stand-in for the support library's VelocityTrackerCompat (android.support.v4, not served here), which the
 * sliding-up panel library (com.sothree.slidinguppanel 3.4.0) is built against: the platform's VelocityTracker calls.
 */
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {

    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
