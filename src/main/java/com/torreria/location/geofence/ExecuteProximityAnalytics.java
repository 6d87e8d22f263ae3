/*
 * Gathers the proximity helper's last state, its state-change time, the last fix and the closest
 * venue into one analytics request, and uploads it off the caller's thread.
 */
package com.torreria.location.geofence;

import android.location.Location;

import com.torreria.android.api.PIMapsAccessor;
import com.torreria.location.geofence.analytics.VenueProximityAnalyticsData;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.url.VenueProximityAnalyticsURLBuilder;
import com.torreria.utils.Log;

/**
 * Uploads the current proximity state, last fix and closest venue on a background thread.
 */
class ExecuteProximityAnalytics {

    void execute() {
        // send needs PIMapsAccessor.getInstance, which throws before initialisation, so the upload
        // is skipped in that case.
        if (!PIMapsAccessor.isInitialized()) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }, "ProximityAnalytics");
        // A daemon thread, so the upload does not keep the VM alive.
        thread.setDaemon(true);
        thread.start();
    }

    void send() {
        VenueProximityHelper helper = VenueProximityHelper.init(PIMapsAccessor.getInstance().getContext());
        Location fix = helper.getLastLocationFix();
        // The fix goes into the URL builder and the state goes into the body; the closest venue's
        // uuid is also copied into data.venue.
        VenueProximityAnalyticsURLBuilder url = new VenueProximityAnalyticsURLBuilder(fix);
        url.closestVenueID = helper.getClosestVenueID();
        VenueProximityAnalyticsData data = new VenueProximityAnalyticsData();
        data.proximityState = helper.getLastProximityState();
        data.stateChangeTime = helper.getLastProxomityStateChangeTimeStamp();
        data.venue = url.closestVenueID.venueUUID;
        try {
            RequestorFactory.newVenueProximityAnalyticsRequestor(url).sendAnalyticsInfo(data);
        } catch (Exception e) {
            Log.w(VenueProximityService.LOG_TAG_PROXIMITY, "proximity analytics upload failed: " + e);
        }
    }
}
