/*
 * Exercises the location engines against Robolectric's shadow LocationManager: a plain service
 * engine, a CompositeLocationEngine that filters fixes, and a DampeningLocationEngine that
 * animates between fixes. Every test registers the shared listener, which records each delivered
 * Location in received, so the assertions count and inspect what an engine passed on. Setup grants
 * location permissions and enables the GPS provider before any engine is enabled. Fixes are then
 * pushed with simulateLocation, and main looper tasks are run so that callbacks posted there reach
 * the listener.
 */
package com.torreria.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationEnginesTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private ShadowLocationManager locations;
    /**
     * Filled in arrival order by the listener; it starts empty in every test because JUnit creates
     * a new instance per test method.
     */
    private final List<Location> received = new ArrayList<>();
    private final LocationEngineListener listener = new LocationEngineListener() {
        @Override
        public void onLocationChanged(Location location) {
            received.add(location);
        }

        // Status changes play no part in these tests and are ignored.
        @Override
        public void onStatusChanged(int status, Bundle extras) {
        }
    };

    @Before
    public void enableGps() {
        // Runs before every test, so each engine sees granted fine and coarse permissions and an
        // enabled GPS provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Builds a GPS fix with the given accuracy in metres and time in milliseconds and hands it to
     * the shadow manager. It then drains the main looper, so every callback the fix caused has run
     * before the test asserts.
     */
    private void deliver(double lat, double lng, float accuracy, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(accuracy);
        fix.setTime(time);
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    @Test
    public void serviceEngineReportsFixesWhileEnabled() {
        LocationEngine engine = LocationEngineFactory.newLocationServiceEngine(app);
        engine.addLocationListener(listener);
        assertTrue(engine.enableLocation());
        deliver(35.2271, -80.8431, 10, 1000);
        assertEquals(1, received.size());
        assertEquals(35.2271, engine.getLastFix().getLatitude(), 1e-9);

        // After disableLocation a second fix is delivered, and received must stay at one, showing
        // the engine no longer forwards fixes.
        engine.disableLocation();
        assertFalse(engine.isLocationEnabled());
        deliver(35.3, -80.9, 10, 2000);
        assertEquals(1, received.size());
    }

    @Test
    public void compositeEngineKeepsOnlyBetterFixes() {
        CompositeLocationEngine composite = new CompositeLocationEngine(
                List.of(LocationEngineFactory.newLocationServiceEngine(app)));
        composite.addLocationListener(listener);
        assertTrue(composite.enableLocation());
        // Fix times come from the real clock so that the first fix is current.
        long now = System.currentTimeMillis();
        deliver(35.2271, -80.8431, 5, now);
        // The 300 m fix one second after the 5 m fix is not passed on, while the 300 m fix three
        // minutes later is. So two fixes reach the listener, and the last fix is the third one at
        // 35.2290.
        deliver(35.2280, -80.8440, 300, now + 1000);
        deliver(35.2290, -80.8450, 300, now + 3 * 60 * 1000);
        assertEquals(2, received.size());
        assertEquals(35.2290, composite.getLastFix().getLatitude(), 1e-9);
    }

    @Test
    public void dampeningEngineAnimatesToTheNewFix() {
        DampeningLocationEngine engine = new DampeningLocationEngine(LocationEngineFactory.newLocationServiceEngine(app));
        engine.addLocationListener(listener);
        assertTrue(engine.enableLocation());
        Looper main = Looper.getMainLooper();
        Location first = new Location(LocationManager.GPS_PROVIDER);
        first.setLatitude(35.2271);
        first.setLongitude(-80.8431);
        // Here tasks run one at a time with runOneTask instead of draining the looper, so the
        // steps of the animation can be observed separately.
        locations.simulateLocation(first);
        shadowOf(main).runOneTask();
        Location second = new Location(first);
        second.setLatitude(35.2371);
        locations.simulateLocation(second);
        shadowOf(main).runOneTask(); // fix arrives, animation starts
        shadowOf(main).runOneTask(); // first frame
        // The animation is timed, so only moving the shadow clock lets the next task finish it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        shadowOf(main).runOneTask(); // animation ends

        // The first fix is passed through unchanged, because there was nothing to animate from.
        assertEquals(35.2271, received.get(0).getLatitude(), 1e-9);
        Location frame = received.get(1);
        // The location right after the first is an interpolated frame, marked by a boolean in its
        // extras.
        assertTrue(frame.getExtras().getBoolean(DampeningLocationEngine.LOCATION_EXTRAS_INTERPOLATED));
        Location arrived = null;
        // The last location after the first that is not marked interpolated is where the animation
        // arrived, and it must carry the second fix's latitude.
        for (Location location : received.subList(1, received.size())) {
            if (!location.getExtras().getBoolean(DampeningLocationEngine.LOCATION_EXTRAS_INTERPOLATED)) {
                arrived = location;
            }
        }
        assertEquals(35.2371, arrived.getLatitude(), 1e-9);
    }
}
