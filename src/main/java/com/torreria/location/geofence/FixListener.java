/*
 * Registers itself with LocationManager at construction for each provider that the proximity
 * preferences allow and that is enabled. It stamps each incoming fix with the time since
 * construction and stores it. Callers read the fixes sorted through getFoundLocations, may clear
 * them, and must call unregister to stop updates. The found list is locked because callbacks write
 * it while callers read it.
 */
package com.torreria.location.geofence;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.torreria.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the fixes of one location search from the GPS and network providers that the
 * preferences allow and that are enabled. Each fix carries in its extras the time it took
 * (EXTRA_TIME_TO_FIX, ms).
 */
class FixListener implements LocationListener {

    final Service context;
    /**
     * Holds only the providers actually registered, in the order GPS, then network.
     */
    final List<String> providers = new ArrayList<String>();

    private final LocationManager mLocationManager;
    private final List<SortableLocation> mFoundLocations = new ArrayList<SortableLocation>();
    /**
     * Time-to-fix counts from construction on the elapsed-realtime clock, which wall-clock changes
     * do not affect.
     */
    private final long mStartTime = SystemClock.elapsedRealtime();

    FixListener(Service service) {
        context = service;
        mLocationManager = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        SharedPreferences prefs = service.getSharedPreferences(
                VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES,
                VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
        // Callbacks arrive on the constructing thread's looper when it has one, and otherwise on
        // the main thread.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        if (prefs.getBoolean(VenueProximityPrivateConstants.PREF_USE_GPS_PROVIDER,
                VenueProximityPrivateConstants.DEFAULT_USE_GPS_PROVIDER)) {
            register(LocationManager.GPS_PROVIDER, looper);
        }
        if (prefs.getBoolean(VenueProximityPrivateConstants.PREF_USE_NETWORK_PROVIDER,
                VenueProximityPrivateConstants.DEFAULT_USE_NETWORK_PROVIDER)) {
            register(LocationManager.NETWORK_PROVIDER, looper);
        }
    }

    private void register(String provider, Looper looper) {
        try {
            if (mLocationManager.isProviderEnabled(provider)) {
                mLocationManager.requestLocationUpdates(provider, 0, 0, this, looper);
                providers.add(provider);
            }
        } catch (SecurityException e) {
            Log.w(VenueProximityService.LOG_TAG_PROXIMITY, "no permission for provider " + provider);
        }
    }

    void unregister() {
        // removeUpdates stops every provider this listener registered for.
        mLocationManager.removeUpdates(this);
    }

    /** The fixes found so far, best first. */
    List<SortableLocation> getFoundLocations() {
        synchronized (mFoundLocations) {
            // Returns a sorted copy, so callers can iterate it while new fixes keep arriving.
            List<SortableLocation> sorted = new ArrayList<SortableLocation>(mFoundLocations);
            Collections.sort(sorted);
            return sorted;
        }
    }

    void clearLocations() {
        synchronized (mFoundLocations) {
            mFoundLocations.clear();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Location fix = new Location(location);
        Bundle extras = fix.getExtras() == null ? new Bundle() : fix.getExtras();
        // A Bundle is created when the copied fix has no extras. Example: constructed at elapsed
        // 10,000 ms, a fix arriving at 13,500 ms is stamped 3,500.
        extras.putLong(VenueProximityPrivateConstants.EXTRA_TIME_TO_FIX, SystemClock.elapsedRealtime() - mStartTime);
        fix.setExtras(extras);
        synchronized (mFoundLocations) {
            mFoundLocations.add(new SortableLocation(fix));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
