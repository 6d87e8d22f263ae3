package com.torreria.location.geofence;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.torreria.dao.PIMapVenueSummaryDataCursor;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class StopLocationSearchTask {
    private FixListener fixListener;
    Service context;
    int startId;
    public static final String LOG_TAG = "StopLocationSearchTask";
    private static final Object stopTimerSemaphore = new Object();

    public StopLocationSearchTask(int startId, FixListener fixListener) {
        this.fixListener = fixListener;
        this.context = fixListener.context;
        this.startId = startId;
    }

    // Returns false when a cache thread has been started; that thread stops the service itself.
    public boolean run() {
        boolean canStop;
        int cacheIsFresh = 0;
        // One class-wide lock, so searches from different task instances never unregister, read or
        // clear the shared fix list at the same time.
        synchronized (stopTimerSemaphore) {
            fixListener.unregister();
            List<SortableLocation> foundLocations = fixListener.getFoundLocations();
            try {
                // With no fixes there is nothing to broadcast or cache, so the service may stop at
                // once.
                if (foundLocations.size() == 0) {
                    return true;
                }
                Location broadcastBestLocation = broadcastBestLocation(foundLocations);
                GeofenceCacheManagement instance = GeofenceCacheManagement.getInstance();
                if (instance.doesThisLocationNeedToCallWebservice(context, broadcastBestLocation)) {
                    // The webservice call runs off this thread; the cache thread later finds the
                    // nearest venue and calls stopSelf with this startId.
                    StopLocationSearchTask.CacheThread cacheThread = new StopLocationSearchTask.CacheThread(this, broadcastBestLocation);
                    cacheThread.start();
                    canStop = false;
                } else {
                    canStop = true;
                    cacheIsFresh = 1;
                }
                // Only a fresh cache lets the nearest venue and proximity state be worked out
                // here; otherwise the cache thread does it after refreshing.
                if (cacheIsFresh != 0) {
                    findNearestVenue(context, broadcastBestLocation);
                    processBestLocation(broadcastBestLocation);
                    return canStop;
                }
                return canStop;
            } finally {
                fixListener.clearLocations();
            }
        }
    }

    /**
     * Static so the cache thread can call it too. When no nearest venue is known, nothing is
     * stored or broadcast.
     */
    static void findNearestVenue(Context context, Location location) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES,
                VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
        GeofenceCacheManagement instance = GeofenceCacheManagement.getInstance();
        sharedPreferences.edit();
        PIMapVenueSummaryDataCursor.PIMapVenueSummary nearestVenue = instance.getNearestVenue(location);
        if (nearestVenue != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            VenueProximityPrivateConstants.putDouble(edit, VenueProximityConstants.PREF_VENUE_LATITUDE,
                    nearestVenue.getLatitude());
            VenueProximityPrivateConstants.putDouble(edit, VenueProximityConstants.PREF_VENUE_LONGITUDE,
                    nearestVenue.getLongitude());
            edit.putString(VenueProximityConstants.PREF_VENUE_UUID, nearestVenue.getVenueID().venueUUID);
            edit.commit();
            Intent intent = new Intent(VenueProximityConstants.ACTION_NEW_VENUE_LOCATION);
            Location location2 = new Location("");
            location2.setLatitude(nearestVenue.getLatitude());
            location2.setLongitude(nearestVenue.getLongitude());
            // Distance in meters from the venue point to the fix, sent with the venue broadcast.
            float distanceTo = location2.distanceTo(location);
            intent.putExtra(VenueProximityConstants.EXTRA_VENUE_LOCATION, location2);
            intent.putExtra(VenueProximityConstants.EXTRA_VENUE_UUID, nearestVenue.getVenueID().venueUUID);
            intent.putExtra(VenueProximityConstants.EXTRA_DISTANCE_TO_VENUE, distanceTo);
            location.getExtras().putFloat(VenueProximityConstants.EXTRA_DISTANCE_TO_VENUE, distanceTo);
            context.sendBroadcast(intent);
            new StringBuilder("Nearest venue name ").append(nearestVenue.getVenueName());
        }
    }

    /**
     * Reads the venue distance that findNearestVenue put in the fix's extras. The alarm
     * interval is re-broadcast only when it changes, so repeated searches at the same range do not
     * reset the alarm.
     */
    private void processBestLocation(Location location) {
        long interval = VenueProximityPrivateConstants.PROXIMITY_ALERT_LONG_INTERVAL;
        if (!location.getExtras().containsKey(VenueProximityConstants.EXTRA_DISTANCE_TO_VENUE)) {
            return;
        }
        float distanceToVenue = location.getExtras()
                .getFloat(VenueProximityConstants.EXTRA_DISTANCE_TO_VENUE);
        VenueProximityState newState = VenueProximityStateMachine.determineNewState(context, true, distanceToVenue);
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES,
                        VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
        VenueProximityState storedState = VenueProximityUtil
                .getVenueProximityState(sharedPreferences, VenueProximityConstants.PREF_PROXIMITY_STATE,
                        VenueProximityPrivateConstants.DEFAULT_PROXIMITY_STATE);
        if (newState != storedState) {
            VenueProximityUtil.updateState(context, newState);
            if (newState == VenueProximityState.NEAR_VENUE) {
                context.sendBroadcast(new Intent(VenueProximityPrivateConstants.ACTION_RESET_LOCATION_SEARCH_ALARM));
            }
        }
        if (newState == VenueProximityState.OUT_OF_VENUE) {
            // The alarm interval scales with the distance to the venue, clamped to the telescoping bounds.
            long clampedInterval;
            long storedInterval = sharedPreferences.getLong(VenueProximityPrivateConstants.PREF_PROXIMITY_ALARM_INTERVAL,
                    VenueProximityPrivateConstants.PROXIMITY_ALERT_LONG_INTERVAL);
            // For example, 1330 m / 26.6 = 50, giving 50000 ms. Under 133 m gives below 5000 ms
            // and is raised to 5000; over 3192 m gives above 120000 ms and leaves the long
            // interval of 120000.
            long scaledInterval = ((long) (distanceToVenue / VenueProximityPrivateConstants.TELESCOPING_FACTOR)) * 1000;
            if (scaledInterval < VenueProximityPrivateConstants.TELESCOPING_MIN_MS) {
                clampedInterval = VenueProximityPrivateConstants.TELESCOPING_MIN_MS;
            } else {
                clampedInterval = scaledInterval;
            }
            if (scaledInterval <= VenueProximityPrivateConstants.TELESCOPING_MAX_MS) {
                interval = clampedInterval;
            }
            if (storedInterval != interval) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong(VenueProximityPrivateConstants.PREF_PROXIMITY_ALARM_INTERVAL, interval);
                edit.commit();
                context.sendBroadcast(new Intent(VenueProximityPrivateConstants.ACTION_RESET_LOCATION_SEARCH_ALARM));
            }
        }
    }

    /**
     * Stores and broadcasts the first fix in the list as it arrives, before sorting. The
     * time-to-first-fix extra is the smallest time-to-fix after the sort. Callers must pass a
     * non-empty list.
     */
    private Location broadcastBestLocation(List<SortableLocation> list) {
        Location location = list.get(0).location;
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES,
                        VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        VenueProximityPrivateConstants.putDouble(edit, VenueProximityConstants.PREF_LOCATION_LATITUDE,
                location.getLatitude());
        VenueProximityPrivateConstants.putDouble(edit, VenueProximityConstants.PREF_LOCATION_LONGITUDE,
                location.getLongitude());
        edit.putLong(VenueProximityConstants.PREF_LOCATION_TIME, location.getTime());
        edit.putFloat(VenueProximityConstants.PREF_LOCATION_ACCURACY, location.getAccuracy());
        edit.commit();
        Intent intent = new Intent(VenueProximityConstants.ACTION_NEW_LOCATION);
        intent.putExtra(VenueProximityConstants.EXTRA_CURRENT_LOCATION, location);
        Collections.sort(list, new Comparator<SortableLocation>() {
            @Override
            public int compare(SortableLocation sortableLocation, SortableLocation sortableLocation2) {
                // Casting the long difference to int can flip its sign if two times differ by more
                // than Integer.MAX_VALUE.
                return (int) (sortableLocation.location.getExtras()
                        .getLong(VenueProximityPrivateConstants.EXTRA_TIME_TO_FIX) - sortableLocation2.location.getExtras()
                        .getLong(VenueProximityPrivateConstants.EXTRA_TIME_TO_FIX));
            }
        });
        intent.putExtra(VenueProximityPrivateConstants.EXTRA_TIME_TO_FIRST_FIX,
                list.get(0).location.getExtras()
                        .getLong(VenueProximityPrivateConstants.EXTRA_TIME_TO_FIX));
        fixListener.context.sendBroadcast(intent);
        return location;
    }

    /**
     * Refreshes the venue cache off the caller's thread, then stops the service for the task's startId
     * and requests a new location search.
     */
    static class CacheThread extends Thread {
        private Location currentLocation;
        final StopLocationSearchTask searchTask;

        public CacheThread(StopLocationSearchTask searchTask, Location currentLocation) {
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
}
