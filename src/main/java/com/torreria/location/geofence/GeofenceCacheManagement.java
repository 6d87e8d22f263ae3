/*
 * Decides when the venue cache around the user must be refilled from the web service, refills it,
 * and finds the nearest cached venue. The refill check reads the cache origin, time and radius
 * from the proximity shared preferences and compares them with a new fix. The refill writes the
 * venue list database through a sync manager, and the nearest-venue lookup scans that same
 * database. The singleton keeps the last application context seen by the check, and until then
 * resolves the database path through the accessor's context.
 */
package com.torreria.location.geofence;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.torreria.android.api.PIMapReference;
import com.torreria.android.api.PIMapsAccessor;
import com.torreria.content.feeds.VenueByLocationListSyncManager;
import com.torreria.dao.PIMapVenueSummaryDataCursor;
import com.torreria.utils.Log;

import java.io.File;

/**
 * The venues cached around the user for proximity detection: the venues within CACHE_RADIUS_M of
 * the place the cache was last filled, in the venue list database. The cache is refilled when
 * the user has moved half that radius away or it is a day old.
 */
final class GeofenceCacheManagement {

    /**
     * Radius of the venue query in metres, and the default stored radius. A refill is due once the
     * user is more than half of it (25 km) from the cache origin.
     */
    static final int CACHE_RADIUS_M = 50000;
    static final int CACHE_MAX_VENUES = 20;
    /**
     * 24 h in milliseconds, 86,400,000; the 24L keeps the product in long arithmetic.
     */
    static final long CACHE_MAX_AGE_MS = 24L * 60 * 60 * 1000;
    static final String PREF_CACHE_RADIUS = "CACHE_RADIUS";
    static final String PREF_CACHE_MAX_VENUES = "CACHE_MAX_VENUES";

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static GeofenceCacheManagement sInstance;

    /**
     * Written by doesThisLocationNeedToCallWebservice and read by context(); volatile so a write
     * on one thread is seen by reads on another.
     */
    private volatile Context mContext;

    private GeofenceCacheManagement() {
    }

    static synchronized GeofenceCacheManagement getInstance() {
        if (sInstance == null) {
            sInstance = new GeofenceCacheManagement();
        }
        return sInstance;
    }

    /**
     * Falls back to the accessor's context until a refill check has stored the application
     * context.
     */
    private Context context() {
        return mContext != null ? mContext : PIMapsAccessor.getInstance().getContext();
    }

    /**
     * Every method here reads or writes this one file in the app's files directory.
     */
    private File venueListDatabase() {
        return new File(context().getFilesDir(), "reference.sqlite");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES,
                VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES_MODE);
    }

    /**
     * True when no cache origin is stored, the database file is missing, the fix is more than half
     * the stored radius from the origin, or the fix is more than a day newer than the cache time.
     * Example: with the default 50000 m radius, a fix 30 km from the origin gives 30000 > 25000,
     * so true. It also stores the application context for later lookups.
     */
    boolean doesThisLocationNeedToCallWebservice(Context context, Location location) {
        mContext = context.getApplicationContext();
        SharedPreferences prefs = prefs(context);
        // Only the latitude key is tested; a missing longitude then reads as the default 0.
        if (!prefs.contains(VenueProximityConstants.PREF_CACHE_LOCATION_LATITUDE) || !venueListDatabase().isFile()) {
            return true;
        }
        Location cached = new Location("cache");
        cached.setLatitude(VenueProximityConstants.getDouble(prefs, VenueProximityConstants.PREF_CACHE_LOCATION_LATITUDE, 0));
        cached.setLongitude(VenueProximityConstants.getDouble(prefs, VenueProximityConstants.PREF_CACHE_LOCATION_LONGITUDE, 0));
        int radius = prefs.getInt(PREF_CACHE_RADIUS, CACHE_RADIUS_M);
        // Age is measured against the fix's own timestamp, not the clock. A fix older than the
        // stored time gives a negative age, which never counts as expired.
        long age = location.getTime() - prefs.getLong(VenueProximityConstants.PREF_CACHE_LOCATION_TIME, 0);
        // radius / 2f divides in float, so an odd radius such as 50001 gives 25000.5 rather than
        // truncating.
        return cached.distanceTo(location) > radius / 2f || age > CACHE_MAX_AGE_MS;
    }

    /** The cached venue nearest to location, or null when none is cached. */
    PIMapVenueSummaryDataCursor.PIMapVenueSummary getNearestVenue(Location location) {
        File database = venueListDatabase();
        if (!database.isFile()) {
            return null;
        }
        PIMapReference reference = new PIMapReference(database);
        try {
            PIMapVenueSummaryDataCursor venues = reference.getVenues();
            PIMapVenueSummaryDataCursor.PIMapVenueSummary nearest = null;
            // Starting at Float.MAX_VALUE lets the first venue always win. The one-element array
            // is reused for every row, and distanceBetween writes the metres into index 0.
            float best = Float.MAX_VALUE;
            float[] distance = new float[1];
            while (venues.getCursor().moveToNext()) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        venues.getLatitude(), venues.getLongitude(), distance);
                // Strict less-than, so on equal distances the venue met first in cursor order is
                // kept.
                if (distance[0] < best) {
                    best = distance[0];
                    nearest = venues.getPIMapVenueSummary();
                }
            }
            venues.getCursor().close();
            return nearest;
        } finally {
            // Closed in finally, so the reference is released even when reading the cursor throws.
            reference.close();
        }
    }

    /** Fills the cache with the venues around location; false when the request failed. */
    boolean updateVenuesCacheForLocation(Location location) {
        try {
            // The sync writes into the same database file that the check and getNearestVenue read.
            VenueByLocationListSyncManager manager = new VenueByLocationListSyncManager(venueListDatabase());
            // Asks for at most 20 venues within 50 km of the given fix.
            manager.setLocationQueryParams(location, CACHE_MAX_VENUES, CACHE_RADIUS_M);
            manager.sync();
            return true;
        } catch (Exception e) {
            Log.w(VenueProximityService.LOG_TAG_PROXIMITY, "venue cache update failed: " + e);
            return false;
        }
    }

    /** Records the query the cache was filled with. */
    void addRequestCacheParams(Context context, Location location) {
        // Stores the radius that the refill check halves. commit() writes synchronously, so the
        // values are on disk when this returns.
        prefs(context).edit()
                .putInt(PREF_CACHE_RADIUS, CACHE_RADIUS_M)
                .putInt(PREF_CACHE_MAX_VENUES, CACHE_MAX_VENUES)
                .commit();
    }
}
