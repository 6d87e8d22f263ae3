package com.torreria.location.geofence;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

/**
 * Refreshes the venue cache off the caller's thread, then stops the service for the task's startId
 * and requests a new location search.
 */
class StopLocationSearchTask$CacheThread extends Thread {
    private Location currentLocation;
    final StopLocationSearchTask searchTask;

    public StopLocationSearchTask$CacheThread(StopLocationSearchTask searchTask, Location currentLocation) {
        this.searchTask = searchTask;
        this.currentLocation = currentLocation;
    }

    @Override
    public void run() {
        boolean cached = false;
        SharedPreferences sharedPreferences = searchTask.context.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES, VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Listeners can see the cache as busy, both in prefs and by broadcast, until the matching
        // false is written below.
        edit.putBoolean(VenueProximityConstants.PREF_CACHE_ACTIVITY, true);
        edit.commit();
        Intent intent = new Intent(VenueProximityConstants.ACTION_CACHE_ACTIVITY);
        intent.putExtra(VenueProximityConstants.EXTRA_CACHE_ON, true);
        searchTask.context.sendBroadcast(intent);
        GeofenceCacheManagement instance = GeofenceCacheManagement.getInstance();
        if (instance.updateVenuesCacheForLocation(this.currentLocation)) {
            instance.addRequestCacheParams(searchTask.context, this.currentLocation);
            cached = true;
        } else {
            cached = false;
        }
        SharedPreferences.Editor edit2 = sharedPreferences.edit();
        // The cache location is moved only after a successful update, but the attempt time is
        // stored either way, so a failed fetch still counts as a try.
        if (cached) {
            StopLocationSearchTask.findNearestVenue(searchTask.context, this.currentLocation);
            VenueProximityPrivateConstants.putDouble(edit2, VenueProximityConstants.PREF_CACHE_LOCATION_LATITUDE, this.currentLocation.getLatitude());
            VenueProximityPrivateConstants.putDouble(edit2, VenueProximityConstants.PREF_CACHE_LOCATION_LONGITUDE, this.currentLocation.getLongitude());
        }
        edit2.putLong(VenueProximityConstants.PREF_CACHE_LOCATION_TIME, this.currentLocation.getTime());
        edit2.putBoolean(VenueProximityConstants.PREF_CACHE_ACTIVITY, false);
        edit2.commit();
        intent = new Intent(VenueProximityConstants.ACTION_CACHE_ACTIVITY);
        intent.putExtra(VenueProximityConstants.EXTRA_CACHE_ON, false);
        searchTask.context.sendBroadcast(intent);
        // Stops only this start request, then asks for a fresh location search through the
        // receiver.
        searchTask.context.stopSelf(searchTask.startId);
        intent = new Intent(searchTask.context, VenueProximityBroadcastReceiver.class);
        intent.setAction(VenueProximityPrivateConstants.ACTION_FIND_LOCATION);
        searchTask.context.sendBroadcast(intent);
    }
}
