package com.torreria.location.geofence;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.torreria.common.CommonVenueID;

/**
 * Read-only view of the proximity prefs for callers. getInstance returns null until init has been
 * called.
 */
public class VenueProximityHelper {
    private static VenueProximityHelper venueProximityHelper;
    private SharedPreferences prefs;

    /**
     * If no fix was ever stored, latitude and longitude read as NaN, accuracy as NaN and time as
     * 0.
     */
    public Location getLastLocationFix() {
        return LocUtils.convertToLocation(
                VenueProximityConstants.getDouble(this.prefs, VenueProximityConstants.PREF_LOCATION_LATITUDE, Double.NaN),
                VenueProximityConstants.getDouble(this.prefs, VenueProximityConstants.PREF_LOCATION_LONGITUDE, Double.NaN),
                this.prefs.getFloat(VenueProximityConstants.PREF_LOCATION_ACCURACY, Float.NaN),
                this.prefs.getLong(VenueProximityConstants.PREF_LOCATION_TIME, 0)
        );
    }

    public CommonVenueID getClosestVenueID() {
        CommonVenueID commonVenueID = new CommonVenueID();
        // If no venue has been stored yet, the UUID is an empty string rather than null.
        commonVenueID.venueUUID = this.prefs.getString(VenueProximityConstants.PREF_VENUE_UUID, "");
        return commonVenueID;
    }

    public String getLastProximityState() {
        // -1 marks a missing state, so this returns null when no state is stored or the ordinal is
        // unknown.
        VenueProximityState byOrdinal = LocUtils.byOrdinal(this.prefs.getInt(VenueProximityConstants.PREF_PROXIMITY_STATE, -1));
        return byOrdinal != null ? byOrdinal.toString() : null;
    }

    public Long getLastProxomityStateChangeTimeStamp() {
        return this.prefs.getLong(VenueProximityConstants.PREF_PROXIMITY_STATE_CHANGE_TIMESTAMP, 0);
    }

    public static VenueProximityHelper getInstance() {
        return venueProximityHelper;
    }

    public static boolean isInitialized() {
        return venueProximityHelper != null;
    }

    /**
     * Keeps the first context it is given; later calls ignore their argument. Not synchronized.
     */
    public static VenueProximityHelper init(Context context) {
        if (venueProximityHelper == null) {
            venueProximityHelper = new VenueProximityHelper(context);
        }
        return venueProximityHelper;
    }

    private VenueProximityHelper(Context context) {
        this.prefs = context.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES, VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
    }
}
