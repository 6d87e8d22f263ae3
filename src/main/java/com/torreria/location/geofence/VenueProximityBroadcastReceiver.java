package com.torreria.location.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every action unchanged to VenueProximityService, so all work happens in the service.
 */
public class VenueProximityBroadcastReceiver extends BroadcastReceiver {
    public static final String LOG_TAG = "ProximityReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An action made of whitespace counts as empty and is rejected.
        if (action == null || action.trim().equals("")) {
            throw new IllegalArgumentException("VenueProximityBroadcastReceiver cannot process any intent without an action or an action that is an empty string.");
        }
        Intent intent2 = new Intent(context, VenueProximityService.class);
        intent2.setAction(action);
        context.startService(intent2);
    }
}
