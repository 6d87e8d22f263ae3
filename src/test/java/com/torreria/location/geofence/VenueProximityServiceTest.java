/*
 * Drives VenueProximityService end to end in Robolectric. A start intent initialises the SDK
 * against a StubServer, a first location search fills the venue cache, and a later search decides
 * the proximity state, which is broadcast, stored in VenueProximityHelper and uploaded as
 * analytics. The service works on its own looper, so the tests poll with await, and during
 * searches they advance the shadow clock so timeouts can fire. Setup fixes the search time in
 * preferences and clears two static singletons so no state leaks between tests; teardown quits the
 * service looper before onDestroy and then stops the server.
 */
package com.torreria.location.geofence;

import static com.torreria.SdkTestSupport.CHARLOTTE;
import static com.torreria.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.torreria.SdkTestSupport;
import com.torreria.android.api.PIMapsAccessor;
import com.torreria.utils.IOUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VenueProximityServiceTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private StubServer server;
    private VenueProximityService service;
    private ShadowLocationManager locations;
    private SharedPreferences prefs;
    /**
     * Pre-incremented on each start, so every onStartCommand call gets a new start id beginning at
     * 1.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        // Requests reach this server only through server.url(), never a fixed address.
        server = StubServer.start(0);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        prefs = app.getSharedPreferences(VenueProximityConstants.VENUE_PROXIMITY_SHARED_PREFERENCES, 0);
        // Stored in the proximity preferences before the service is created, so these searches use
        // a search time of 300 rather than whatever the preference would otherwise hold.
        prefs.edit().putLong(VenueProximityPrivateConstants.PREF_LOCATION_SEARCH_TIME, 300).commit();
        service = Robolectric.setupService(VenueProximityService.class);
        // process-wide singletons: the service initialises the SDK from its start intent, and each
        // test's application has its own preferences
        for (Field singleton : new Field[] {VenueProximityHelper.class.getDeclaredField("venueProximityHelper"),
                PIMapsAccessor.class.getDeclaredField("sInstance")}) {
            // Both fields are private and static; writing null makes the next init build a fresh
            // instance against the current test's application.
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
    }

    private String proximityUploads() throws IOException {
        // Reads back what the stub server recorded on its proximity analytics endpoint, as a plain
        // string.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/analytics/proximity?apiKey=k").openConnection();
        return IOUtils.executeHttpRequest(c, "GET");
    }

    @After
    public void tearDown() throws Exception {
        // mServiceLooper is private, so it is reached through reflection and quit before onDestroy
        // to stop the service's loop between tests.
        Field looper = VenueProximityService.class.getDeclaredField("mServiceLooper");
        looper.setAccessible(true);
        ((android.os.Looper) looper.get(service)).quit();
        service.onDestroy();
        server.stop();
    }

    private void start(String action, Intent intent) {
        intent.setAction(action);
        // Calls onStartCommand directly with flags 0 instead of going through startService.
        service.onStartCommand(intent, 0, ++startId);
    }

    /** Starts a location search in which the device reports a fix. */
    private void searchLocation(double lat, double lng) {
        // Cleared first, so that await can tell when the service has set a listener for this new
        // search; the fix is simulated only after that.
        service.listener = null;
        start(VenueProximityPrivateConstants.ACTION_FIND_LOCATION, new Intent());
        await(() -> service.listener != null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // A 12 m accuracy and the current time make the fix precise and fresh.
        fix.setAccuracy(12);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
    }

    /** Waits for done while the clock runs, so the search's timeout comes. */
    private static void awaitSearch(BooleanSupplier done) {
        await(() -> {
            // Each poll moves the shadow clock 50 ms, so timers scheduled by the search fire while
            // the test waits.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private void startDetectionAndFillCache() {
        Intent startIntent = new Intent();
        startIntent.putExtra(VenueProximityConstants.EXTRA_API_KEY, SdkTestSupport.API_KEY);
        startIntent.putExtra(VenueProximityConstants.EXTRA_URI, Uri.parse(server.url()));
        start(VenueProximityConstants.ACTION_START_PROXIMITY_DETECTION, startIntent);
        // Initialisation happens off the test thread, so the test waits until the accessor reports
        // it is initialized and then until an alarm has been scheduled.
        await(PIMapsAccessor::isInitialized);
        await(() -> shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm() != null);

        // first search fills the venue cache from the venues-by-location feed
        searchLocation(35.2275, -80.8433);
        // The cache counts as filled once its location time is stored and the cache activity flag
        // reads false; the default of true keeps the wait going while the flag is absent.
        awaitSearch(() -> prefs.contains(VenueProximityConstants.PREF_CACHE_LOCATION_TIME)
                && !prefs.getBoolean(VenueProximityConstants.PREF_CACHE_ACTIVITY, true));
        // The first search must have cached the CHARLOTTE venue next to the fix.
        assertEquals(CHARLOTTE, prefs.getString(VenueProximityConstants.PREF_VENUE_UUID, null));
    }

    @Test
    public void proximityDetectionFindsTheNearbyStore() throws IOException {
        startDetectionAndFillCache();

        // the next search, with a fresh cache, decides the proximity state
        searchLocation(35.2272, -80.8432);
        // The helper singleton was cleared in setUp, so init here creates one for this test's
        // application.
        VenueProximityHelper helper = VenueProximityHelper.init(app);
        awaitSearch(() -> "NEAR_VENUE".equals(helper.getLastProximityState()));
        assertEquals(CHARLOTTE, helper.getClosestVenueID().venueUUID);
        Location last = helper.getLastLocationFix();
        assertNotNull(last);
        assertEquals(35.2272, last.getLatitude(), 1e-9);

        List<String> actions = new ArrayList<>();
        // Collects the action of every broadcast the app sent, so both the new-venue and the
        // proximity-state broadcasts can be checked; the list's text is the failure message.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            actions.add(sent.getAction());
        }
        assertTrue(actions.toString(), actions.contains(VenueProximityConstants.ACTION_NEW_VENUE_LOCATION));
        assertTrue(actions.toString(), actions.contains(VenueProximityConstants.ACTION_PROXIMITY_STATE));
        // The upload is not synchronous with the state change, so the test polls the stub server
        // until its proximity record contains NEAR_VENUE and turns any IOException into a test
        // failure.
        await(() -> {
            try {
                return proximityUploads().contains("NEAR_VENUE");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void farFixIsOutOfVenueAndStretchesTheSearchInterval() {
        startDetectionAndFillCache();
        // The latitude is 0.027 degrees north of the first search's fix, which is about 3 km.
        searchLocation(35.2541, -80.8431); // 3 km north of the store
        VenueProximityHelper helper = VenueProximityHelper.init(app);
        // The state must become OUT_OF_VENUE first. Then the stored alarm interval must reach 3000
        // / 26.6 ≈ 112.8, cut to 112 s, stored as 112000 ms.
        awaitSearch(() -> "OUT_OF_VENUE".equals(helper.getLastProximityState()));
        // 3000 m / 26.6 m per s of telescoping, in whole seconds
        awaitSearch(() -> prefs.getLong(VenueProximityPrivateConstants.PREF_PROXIMITY_ALARM_INTERVAL, 0) == 112000L);
    }
}
