package com.torreria.location;

import android.content.Context;

/**
 * Factory class for location engines.
 */
public final class LocationEngineFactory {
    /** Disable construction of this class. */
    private LocationEngineFactory() {
    }
    
    /**
     * Get a new location engine based on Android's built-in location service. 
     * @param context Context in which to create location new location service engine.
     * @return New location engine.
     */
    public static LocationEngine newLocationServiceEngine(final Context context) {
        // Each call returns a new engine backed by the platform location service for the given
        // context.
        return LocationServiceLocationEngine.newInstance(context);
    }
}
