package com.torreria.location.geofence;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Utility methods for the data tier.
 */
final class VenueProximityUtil {

    private static final String TAG = "GEOFENCE";

    /* no-op */
    private VenueProximityUtil() {
    }

    static VenueProximityState updateState(final Context context,
                                           final VenueProximityState newState) {

        final SharedPreferences prefs = context.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES, VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
        final VenueProximityState oldState = VenueProximityUtil.getVenueProximityState(prefs,
                "PROXIMITY_STATE", VenueProximityConstants.DEFAULT_PROXIMITY_STATE);

        // Time since the last stop event. If it is more than 10 seconds, the stored
        // stop date is cleared and the state change is broadcast.
        final long lastStopDate = prefs.getLong("LAST_STOP_DATE", 0L);
        // With no stored stop date this is the current time minus 0, which is always above 10
        // seconds.
        final long betweenDates = System.currentTimeMillis() - lastStopDate;

        // Repeating the same state writes nothing and broadcasts nothing.
        if (oldState != newState) {

            final SharedPreferences.Editor editor = prefs.edit();

            VenueProximityUtil.putVenueProximityState(editor,
                    "PROXIMITY_STATE", newState);

            editor.putLong("PROXIMITY_STATE_CHANGE_TIMESTAMP",
                    System.currentTimeMillis());

            // The stop date is cleared only once its 10-second quiet window has passed.
            if (betweenDates > VenueProximityConstants.DEFAULT_UNKNOWN_SUPPRESS_MS) {
                editor.remove("LAST_STOP_DATE");
            }

            editor.commit();

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                String.format("Broadcasting Venue proximity state. %s -> %s ",
                        oldState.toString(),
                        newState.toString());
            }

            // A change that happens within 10 seconds of a stop is saved but not broadcast.
            if (betweenDates > VenueProximityConstants.DEFAULT_UNKNOWN_SUPPRESS_MS) {
                final Intent intent = new Intent("com.torreria.android.action.PROXIMITY_STATE");
                // States are sent as ordinals, so reordering the enum changes what receivers
                // decode.
                intent.putExtra("PROXIMITY_STATE_OLD", oldState.ordinal());
                intent.putExtra("PROXIMITY_STATE_NEW", newState.ordinal());
                context.sendBroadcast(intent);
                new ExecuteProximityAnalytics().execute();
            }
        }

        return newState;
    }

    /**
     * Gets the VenueProximityState from preferences based on the key and defaults to {@code defaultValue}.
     * @param prefs the preferences where PROXIMITY_STATE was inserted.
     * @param key the key used to obtain the value for PROXIMITY_STATE.
     * @param defaultValue the default value to return when the key does not exist in preferences.
     * @return the VenueProximityState parsed from preferences based on the key, defaulting to {@code defaultValue}
     * if the key does not exist in preferences.
     */
    static VenueProximityState getVenueProximityState(final SharedPreferences prefs,
                                                      final String key,
                                                      final VenueProximityState defaultValue) {

        if (prefs == null) {
            throw new IllegalArgumentException("prefs must not be null");
        }

        if (key == null) {
            throw new IllegalArgumentException("key must not be null");
        }

        if (defaultValue == null) {
            throw new IllegalArgumentException("defaultValue must not be null");
        }

        // The state is stored as an ordinal; a stored value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        return VenueProximityState.values()[prefs.getInt(key, defaultValue.ordinal())];
    }

    /**
     * Puts the VenueProximityState into preferences based on the key and value.
     * @param editor the editor used for modifying application preferences.
     * @param key the key that will be used to put the state in prefs. The value should not be null.
     * @param value the state that will be put into the preferences. The value should not be null.
     */
    static void putVenueProximityState(final SharedPreferences.Editor editor,
                                                   final String key,
                                                   final VenueProximityState value) {
        if (editor == null) {
            throw new IllegalArgumentException("prefs must not be null");
        }

        if (key == null) {
            throw new IllegalArgumentException("key must not be null");
        }

        // A null value throws a NullPointerException here; it is not checked above.
        editor.putInt(key, value.ordinal());
    }

}
