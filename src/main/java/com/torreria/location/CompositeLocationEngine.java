package com.torreria.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.torreria.utils.DebugUtils;

import java.util.Collection;
import java.util.HashSet;

/**
 * Fans enable and disable out to several engines and forwards only fixes that beat the last one.
 */
class CompositeLocationEngine extends AbstractLocationEngine {
    private static final String TAG = CompositeLocationEngine.class.getSimpleName();

    /** Time difference above which a fix counts as significantly newer or older. */
    private static final int TWO_MINUTES = 1000 * 60 * 2;

    /** Engines being used by this composite engine. */
    protected final HashSet<LocationEngine> mEngines = new HashSet<LocationEngine>();

    /**
     * Single listener shared by every child engine; it filters fixes through isBetterLocation.
     */
    private final LocationEngineListener mInternalListener = new LocationEngineListener() {

        @Override
        public void onStatusChanged(final int status, final Bundle extras) {
        }

        @Override
        public void onLocationChanged(final Location loc) {
            Location location = loc;

            // On emulator builds, GPS fixes whose time is far from the system time are restamped
            // with the current time so isBetterLocation() does not reject them as stale.
            if (DebugUtils.isEmulatorBuild()) {
                if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                    long systemTime = System.currentTimeMillis();
                    long difference = Math.abs(location.getTime() - systemTime);
                    // Only fixes more than five seconds off the clock are restamped, e.g. a fix
                    // 6000 ms old gets the current time.
                    if (difference > 5 * 1000) {
                        // Copies the fix so the child engine's own Location object is left
                        // unchanged.
                        final Location fakeLocation = new Location(location);
                        fakeLocation.setTime(systemTime);
                        location = fakeLocation;
                    }
                }
            }
            if (isBetterLocation(location, getLastFix())) {
                notifyLocationChanged(location);
            }
        }
    };

    /**
     * A null collection yields an empty composite; engines can be added later.
     */
    public CompositeLocationEngine(final Collection<? extends LocationEngine> engines) {
        if (engines != null) {
            // Now add all
            for (final LocationEngine engine : engines) {
                addEngine(engine);
            }
        }
    }

    public CompositeLocationEngine() {
        this(null);
    }

    /**
     * Brings the new engine into line with the composite's current enabled state before storing
     * it. Returns true only if the engine was enabled here; a null engine throws.
     */
    public boolean addEngine(final LocationEngine locEng) {
        final LocationEngine engine = locEng;
        boolean success = false;
        engine.addLocationListener(mInternalListener);

        // Checked before the engine is added to mEngines, so it reflects the other engines only.
        if (isLocationEnabled()) {
            success = engine.enableLocation();
        } else if (engine.isLocationEnabled()) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                new StringBuilder("Turning off previously enabled location engine=").append(engine)
                        .append(" to match current state");
            }
            engine.disableLocation();
        }

        mEngines.add(engine);

        return success;
    }

    /**
     * The internal listener is detached only when the engine was enabled, so a disabled engine
     * keeps it.
     */
    public void removeEngine(final LocationEngine locEng) {
        final LocationEngine engine = locEng;
        if (engine.isLocationEnabled()) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                new StringBuilder("Turning off previously enabled location engine=").append(engine)
                        .append(" to remove it from the composite");
            }
            engine.removeLocationListener(mInternalListener);
            engine.disableLocation();
        }
        mEngines.remove(engine);
    }

    @Override
    public boolean supportsAccuracy() {
        return false;
    }

    @Override
    public void setAccuracy(final int newAccuracy) {
    }

    @Override
    public int getAccuracy() {
        // Fixed value; setAccuracy is ignored and supportsAccuracy reports false.
        return 2;
    }

    /**
     * Enabled if at least one child enables; an empty composite returns false.
     */
    @Override
    protected boolean onLocationEnabled() {
        int numSuccess = 0;
        int numFail = 0;

        for (final LocationEngine engine : mEngines) {
            if (engine.enableLocation()) {
                numSuccess++;
            } else {
                numFail++;
            }
        }

        if (numSuccess > 0 && numFail > 0) {
            new StringBuilder("Composite location enabled but ").append(numFail).append(" did not enable");
        }

        return numSuccess > 0;
    }

    @Override
    protected void onLocationDisabled() {
        for (final LocationEngine engine : mEngines) {
            engine.disableLocation();
        }
    }

    /**
     * True as soon as any one child is enabled.
     */
    @Override
    public boolean isLocationEnabled() {
        for (final LocationEngine engine : mEngines) {
            if (engine.isLocationEnabled()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Prefers fresh fixes, then accuracy, then same-provider newer fixes. Example: a fix 3 minutes
     * newer always wins; one 3 minutes older always loses.
     */
    protected boolean isBetterLocation(final Location location, final Location previousLocation) {
        if (previousLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        final long timeDelta = location.getTime() - previousLocation.getTime();
        final boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        final boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        final boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the new location
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = 0;
        if(location.hasAccuracy() && previousLocation.hasAccuracy()) {
            // Accuracy is a radius, so a positive delta means the new fix is worse; the cast drops
            // fractions, so deltas under one metre count as equal.
            accuracyDelta = (int)(location.getAccuracy() - previousLocation.getAccuracy());
        }
        final boolean isLessAccurate = accuracyDelta > 0;
        final boolean isMoreAccurate = accuracyDelta < 0;
        // Example: new radius 250 m against old 30 m gives 220, which rules out the same-provider
        // case.
        final boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        final boolean isFromSameProvider = isSameProvider(location.getProvider(), previousLocation.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }

        return false;
    }

    /** Checks whether two providers are the same. */
    private boolean isSameProvider(final String p1, final String p2) {
        if (p1 == null) {
            return p2 == null;
        }
        return p1.equals(p2);
    }
}
