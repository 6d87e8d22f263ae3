package com.torreria.location.geofence;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

class VenueProximityServiceBinder extends IVenueProximityService.Stub {

    public static final String LOG_TAG = "ProximityServiceBinder";

    private SharedPreferences prefs;

    private Service parent;

    private PendingIntent alarmIntent;

    // Callbacks registered by clients connected to this service via AIDL.
    private final RemoteCallbackList<IVenueProximityCallback> mCallbacks = new RemoteCallbackList<IVenueProximityCallback>();

    /**
     * Runs once per service instance in onCreate, so all clients share one binder and one callback
     * list.
     */
    public VenueProximityServiceBinder(final Service parent) {
        this.parent = parent;

        Intent intent = new Intent(parent, VenueProximityBroadcastReceiver.class);
        intent.setAction("com.torreria.android.action.FIND_LOCATION");

        // Request code 0 and the same flags mean the same PendingIntent is matched every time, so
        // cancel in stopLocationSearchAlarm removes the alarm set here. API 31+ requires a
        // mutability flag.
        alarmIntent = PendingIntent.getBroadcast(parent, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        prefs = parent.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES, VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
    }

    @Override
    public void registerCallback(IVenueProximityCallback callback) throws RemoteException {
        // Null is rejected before it can reach the callback list.
        if (callback == null) {
            throw new RuntimeException("callback cannot be null");
        }

        this.mCallbacks.register(callback);
    }

    @Override
    public void unregisterCallback(IVenueProximityCallback callback) throws RemoteException {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }

        this.mCallbacks.unregister(callback);
    }

    @Override
    public void startProximityDetection() throws RemoteException {

        // Clients are notified before the stored state is cleared and the alarm is armed.
        this.broadcastStartProximityDetection();

        // Clear the stored proximity state.
        this.prefs.edit().remove("PROXIMITY_STATE").commit();
        // The first search fires immediately; resets wait a full interval instead.
        this.startLocationSearchAlarm(true);
    }

    @Override
    public void stopProximityDetection() throws RemoteException {

        this.stopLocationSearchAlarm();

        SharedPreferences prefs = parent.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES, VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
        SharedPreferences.Editor editor = prefs.edit();
        // updateState suppresses state broadcasts until more than 10 seconds have passed since
        // this timestamp.
        editor.putLong("LAST_STOP_DATE",
                System.currentTimeMillis());

        editor.commit();

        // beginBroadcast and finishBroadcast must pair, even when a callback throws.
        final int N = this.mCallbacks.beginBroadcast();

        for (int i = 0; i < N; i++) {
            try {
                mCallbacks.getBroadcastItem(i).onStopProximityDetection();
            } catch (RemoteException ignored) {
                // A dead client is skipped so the remaining clients are still notified.
                ignored.getMessage();
            }
        }

        mCallbacks.finishBroadcast();
    }

    @Override
    public void resetLocationSearchAlarm() throws RemoteException {
        // This stops the alarm and also sends STOP_FINDING_LOCATION before restarting.
        this.stopProximityDetection();
        this.broadcastStartProximityDetection();
        this.startLocationSearchAlarm(false);
    }

    private void broadcastStartProximityDetection() {

        final int N = this.mCallbacks.beginBroadcast();

        for (int i = 0; i < N; i++) {
            try {
                mCallbacks.getBroadcastItem(i).onStartProximityDetection();
            } catch (RemoteException ignored) {
                ignored.getMessage();
            }
        }

        mCallbacks.finishBroadcast();
    }


    /**
     * Starts a repeating alarm that triggers finding the users location, repeating every
     * [time to search for location] + [alarm interval], and broadcasts the resulting interval.
     * @param atOnce if true, the alarm triggers immediately.
     */
    void startLocationSearchAlarm(boolean atOnce) {

        final VenueProximityState state = VenueProximityUtil.getVenueProximityState(prefs,
                "PROXIMITY_STATE", VenueProximityConstants.DEFAULT_PROXIMITY_STATE);
        final long alarmInterval = this.calculateAlarmInterval(state, prefs);
        final long timeToGetLocation = prefs.getLong("LOCATION_SEARCH_TIME",
                VenueProximityPrivateConstants.DEFAULT_LOCATION_SEARCH_TIME);
        // The period includes the search time so searches do not overlap; for example, 120000 +
        // 8000 gives 128000 ms.
        final long wakeAfterMs = alarmInterval + timeToGetLocation;

        AlarmManager alarmManager = (AlarmManager) parent.getSystemService(Context.ALARM_SERVICE);

        final int defaultAlarmType = AlarmManager.RTC;
        final int type = prefs.getInt("ALARM_TYPE", defaultAlarmType);
        // Only wall-clock types are accepted, since the trigger time is based on
        // currentTimeMillis.
        if (type != AlarmManager.RTC && type != AlarmManager.RTC_WAKEUP) {
            throw new IllegalArgumentException(
                    "preference ALARM_TYPE must be either AlarmManager.RTC or AlarmManager.RTC_WAKEUP");
        }

        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            String.format("Using alarm of type AlarmManager.%s",
                    (type == AlarmManager.RTC) ? "RTC" : "RTC_WAKEUP");
        }

        // setRepeating replaces any earlier alarm registered with the same PendingIntent.
        alarmManager.setRepeating(type, System.currentTimeMillis() + (atOnce ? 0 : alarmInterval),
                wakeAfterMs, alarmIntent);

        // Listeners receive the full period, search time included.
        Intent i = new Intent("com.torreria.android.action.CHECK_INTERVAL");
        i.putExtra("EXTRA_CHECK_INTERVAL", wakeAfterMs);
        this.parent.sendBroadcast(i);
    }

    private long calculateAlarmInterval(final VenueProximityState state,
                                        final SharedPreferences prefs) {

        long interval;
        // Unknown or disabled states poll every 2 minutes, near or in-venue states every 15
        // seconds, and out-of-venue states use a configured interval clamped to the range
        // 5000..120000 ms.
        switch (state) {
            case UNKNOWN:
            case DISABLED:
                interval = VenueProximityPrivateConstants.PROXIMITY_ALERT_LONG_INTERVAL;
                break;
            case OUT_OF_VENUE:

                interval = prefs.getLong("ALARM_INTERVAL",
                        VenueProximityPrivateConstants.PROXIMITY_ALERT_LONG_INTERVAL);

                if (interval < VenueProximityPrivateConstants.TELESCOPING_MIN_MS) {
                    interval = VenueProximityPrivateConstants.TELESCOPING_MIN_MS;
                }

                if (interval > VenueProximityPrivateConstants.TELESCOPING_MAX_MS) {
                    interval = VenueProximityPrivateConstants.TELESCOPING_MAX_MS;
                }

                break;
            default:
                interval = VenueProximityPrivateConstants.PROXIMITY_ALERT_SHORT_INTERVAL;
                break;
        }

        return interval;
    }

    void stopLocationSearchAlarm() {
        final AlarmManager manager = (AlarmManager) parent.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(alarmIntent);

        // Additionally stop looking for the location.
        this.parent.sendBroadcast(new Intent("com.torreria.android.action.STOP_FINDING_LOCATION"));
    }
}
