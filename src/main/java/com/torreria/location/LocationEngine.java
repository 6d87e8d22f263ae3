package com.torreria.location;

import android.location.Location;

/**
 * Source of fixes that can be switched on and off and observed through listeners.
 */
public interface LocationEngine {
    /**
     * Returns whether location updates could be turned on.
     */
    boolean enableLocation();
    void disableLocation();
    boolean isLocationEnabled();
    Location getLastFix();
    void addLocationListener(LocationEngineListener listener);
    void removeLocationListener(LocationEngineListener listener);
    
    boolean supportsAccuracy();
    void setAccuracy(int accuracy);
    int getAccuracy();
}
