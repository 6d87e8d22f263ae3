/*
 * Reads the last known position and the stored answer to the in-store prompt, both through the
 * application context. getInstance builds the shared instance from ContextManager on first use,
 * while the public constructor makes separate instances.
 */
package com.zenmetix.android.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.Log;

/**
 * The device position the store screens start from, and whether the user said yes to the in-store
 * prompt (product lists then open on what is in stock at the store).
 */
public class GeofenceManager {

    private static final String TAG = GeofenceManager.class.getSimpleName();
    private static final String PREFS_NAME = "prefs";
    private static final String PREF_IN_STORE_ACCEPTED = "geofenceInStorePromptAccepted";
    private static GeofenceManager instance;

    private final Context context;

    public GeofenceManager(Context context) {
        // Holding the application context, not the caller's context, keeps the singleton from
        // retaining an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized GeofenceManager getInstance() {
        if (instance == null) {
            instance = new GeofenceManager(ContextManager.getContext());
        }
        return instance;
    }

    /** The newest last-known position of the enabled providers, or null. */
    public Location getLastLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only the enabled providers, and the newest fix among them
            // wins by timestamp: a fix with time 5000 beats one with time 3000.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission");
        }
        return best;
    }

    public boolean userAcceptedInStorePrompt() {
        // This is false until something writes the flag; this class only reads it.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(PREF_IN_STORE_ACCEPTED, false);
    }

}
