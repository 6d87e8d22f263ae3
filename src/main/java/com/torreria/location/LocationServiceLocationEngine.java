/*
 * Drives LocationManager for an AbstractLocationEngine. Enabling requests updates from each
 * enabled provider for the chosen accuracy, and every update is forwarded as a fix or a status
 * change. Until a fix has arrived, getLastFix falls back to the providers' last-known locations.
 */
package com.torreria.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Location engine over the platform's LocationManager: GPS and network fixes while enabled
 * (fine accuracy), or only network fixes (coarse accuracy).
 */
class LocationServiceLocationEngine extends AbstractLocationEngine {

    /**
     * Zero time and zero distance ask for every update the providers produce.
     */
    private static final long MIN_TIME_MS = 0;
    private static final float MIN_DISTANCE_M = 0;

    private final LocationManager mLocationManager;
    private int mAccuracy = Criteria.ACCURACY_FINE;

    /**
     * Provider enable and disable events are ignored, so a provider switched on after enabling is
     * only used from the next enable.
     */
    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            notifyLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            notifyStatusChanged(status, extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationServiceLocationEngine(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    static LocationEngine newInstance(Context context) {
        return new LocationServiceLocationEngine(context);
    }

    @Override
    protected boolean onLocationEnabled() {
        boolean any = false;
        for (String provider : providers()) {
            if (mLocationManager.isProviderEnabled(provider)) {
                // Updates are delivered on the main looper, so listeners run on the main thread.
                mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, mListener,
                        Looper.getMainLooper());
                any = true;
            }
        }
        // False when none of the chosen providers is enabled, which leaves AbstractLocationEngine
        // disabled.
        return any;
    }

    @Override
    protected void onLocationDisabled() {
        // removeUpdates drops the listener from every provider it was registered with.
        mLocationManager.removeUpdates(mListener);
    }

    private String[] providers() {
        return mAccuracy == Criteria.ACCURACY_FINE
                ? new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }
                : new String[] { LocationManager.NETWORK_PROVIDER };
    }

    /** The engine's last fix, else the newest last-known fix of its providers. */
    @Override
    public Location getLastFix() {
        Location fix = super.getLastFix();
        if (fix == null) {
            List<String> enabled = mLocationManager.getProviders(true);
            for (String provider : providers()) {
                // Only enabled providers are asked, and the newest fix by time wins, so a GPS fix
                // at time 100 loses to a network fix at time 200.
                Location known = enabled.contains(provider) ? mLocationManager.getLastKnownLocation(provider) : null;
                if (known != null && (fix == null || known.getTime() > fix.getTime())) {
                    fix = known;
                }
            }
        }
        return fix;
    }

    @Override
    public boolean supportsAccuracy() {
        return true;
    }

    /** Criteria.ACCURACY_FINE or ACCURACY_COARSE; takes effect at the next enable. */
    @Override
    public void setAccuracy(int accuracy) {
        if (accuracy != Criteria.ACCURACY_FINE && accuracy != Criteria.ACCURACY_COARSE) {
            throw new IllegalArgumentException("accuracy must be Criteria.ACCURACY_FINE or ACCURACY_COARSE");
        }
        // providers() reads this at each enable and also in getLastFix, so getLastFix follows a
        // change at once.
        mAccuracy = accuracy;
    }

    @Override
    public int getAccuracy() {
        return mAccuracy;
    }
}
