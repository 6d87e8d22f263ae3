package com.zenmetix.android.sdk.model.business;

/**
 * Geofencing settings; enabled by default with a radius of 800, 50 stores, a freshness threshold
 * of 1 and an accuracy threshold of 100.
 */
public class BcpGeofencing {
    private boolean geofencingEnabled = true;

    private int storeGeofenceRadius = 800;

    private int numberOfStoresToGeofence = 50;

    private int lastLocationFreshnessThreshold = 1;

    private int lastLocationAccuracyThreshold = 100;

    public boolean isGeofencingEnabled() {
        return geofencingEnabled;
    }

    public int getStoreGeofenceRadius() {
        return storeGeofenceRadius;
    }

    public int getNumberOfStoresToGeofence() {
        return numberOfStoresToGeofence;
    }

    public int getLastLocationFreshnessThreshold() {
        return lastLocationFreshnessThreshold;
    }

    public int getLastLocationAccuracyThreshold() {
        return lastLocationAccuracyThreshold;
    }
}
