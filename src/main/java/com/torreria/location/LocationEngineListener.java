package com.torreria.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Callback for fixes and provider status changes from a LocationEngine.
 */
public interface LocationEngineListener {
    void onLocationChanged(Location location);
    void onStatusChanged(int status, Bundle extras);
}
