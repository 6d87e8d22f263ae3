/*
 * Tests routing on one zone of the CHARLOTTE venue. Route.calculate either orders waypoints
 * nearest first or keeps the given order, and rejects a waypoint without a venue. The
 * route-ordering requestor sorts waypoints through the stub server, and NavigationRouteOverlay
 * snaps, asks for a reroute and completes as fixes arrive. The helpers at and fix turn floor-map
 * pixels into latitude and longitude with the same linear formula that the map view's zone corners
 * use, so a fix built from a pixel lands on that pixel when the overlay converts it back.
 */
package com.torreria.nav;

import static com.torreria.SdkTestSupport.CHARLOTTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;

import androidx.test.core.app.ApplicationProvider;

import com.torreria.SdkTestSupport;
import com.torreria.android.api.PIMapsAccessor.VenuePlacesToLoad;
import com.torreria.maps.PIMapVenueZone;
import com.torreria.maps.PIMapView;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.requestor.RouteOrderingRequestor;
import com.torreria.net.url.RouteOrderURLBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /**
     * Zone id shared by every waypoint and by the map view's current zone.
     */
    private static final String ZONE = "1a2b3c4d5e6f7a8b9c0d1e2f3a4b5c6d";
    private final Context context = ApplicationProvider.getApplicationContext();
    private StubServer server;

    @Before
    public void start() throws IOException {
        server = SdkTestSupport.start(context, VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A point of the sales floor map (800 x 600 px between the zone's corners). */
    private static PILocation at(int x, int y) {
        PILocation location = new PILocation();
        location.venue = CHARLOTTE;
        location.zone = ZONE;
        location.x = x;
        location.y = y;
        // y grows southward, with 600 px spanning 0.0008 degrees of latitude; x grows eastward,
        // with 800 px spanning 0.001 degrees of longitude. For example, at(400, 300) gives
        // 35.2271, -80.8431.
        location.lat = 35.2275 - y / 600.0 * 0.0008;
        location.lng = -80.8436 + x / 800.0 * 0.001;
        return location;
    }

    /**
     * Same mapping as at, but as a bare Location with an accuracy and no venue or zone, which is
     * the form the overlay receives.
     */
    private static Location fix(float x, float y, float accuracy) {
        Location fix = new Location("gps");
        fix.setLatitude(35.2275 - y / 600.0 * 0.0008);
        fix.setLongitude(-80.8436 + x / 800.0 * 0.001);
        fix.setAccuracy(accuracy);
        return fix;
    }

    @Test
    public void calculateVisitsTheWaypointsNearestFirst() throws IOException {
        // Starting at (100,100), the nearest waypoint is (300,100), 200 px away; (700,500) comes
        // last.
        ArrayList<PILocation> waypoints = new ArrayList<>(List.of(at(100, 100), at(700, 500), at(300, 100)));
        Route route = Route.calculate(waypoints);
        // Three waypoints make two legs: the first ends at x 300 and the route ends at x 700.
        assertEquals(2, route.mLegs.size());
        assertEquals(Integer.valueOf(300), route.mLegs.get(0).end.x);
        // Walking time is rounded per leg: 200 px × 0.5 = 100 ft / 4.4 = 22.7, which rounds to 23
        // s, and 800 px gives 400 ft / 4.4 = 90.9, which rounds to 91 s.
        assertEquals(Integer.valueOf(700), route.lastLocation.x);
        // 200 + 800 px walked at 0.5 ft/px and 4.4 ft/s
        assertEquals(23 + 91, route.getWalkingTime());
        // The distance is only checked to within 1.0.
        assertEquals(97.3, route.getDistance(), 1.0);
    }

    @Test
    public void orderedRouteKeepsTheGivenOrder() throws IOException {
        // With true as the second argument the legs follow the list order, so the first leg ends
        // at x 700 and the route ends at x 300.
        Route route = Route.calculate(new ArrayList<>(List.of(at(100, 100), at(700, 500), at(300, 100))), true);
        assertEquals(Integer.valueOf(700), route.mLegs.get(0).end.x);
        assertEquals(Integer.valueOf(300), route.lastLocation.x);
    }

    @Test
    public void waypointWithoutVenueOrStoreIsRejected() throws IOException {
        // A waypoint with its venue removed makes calculate throw IllegalArgumentException, and
        // the message must name storeId.
        PILocation nowhere = at(1, 1);
        nowhere.venue = null;
        try {
            Route.calculate(new ArrayList<>(List.of(at(100, 100), nowhere)));
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("storeId"));
        }
    }

    @Test
    public void routeOrderingSortsWaypointsFromTheStart() throws IOException {
        // The requestor exposes its URL builder, and start, end and waypoints are set on that
        // builder before the fetch.
        RouteOrderingRequestor requestor = RequestorFactory.newRouteOrderingRequestor();
        RouteOrderURLBuilder url = requestor.URL;
        url.start = at(0, 0);
        url.end = at(800, 600);
        url.waypoints.addAll(List.of(at(600, 0), at(50, 50), at(300, 10)));
        List<Integer> xs = new ArrayList<>();
        for (PILocation location : requestor.fetchRouteOrder()) {
            xs.add(location.x);
        }
        // The waypoints come back ordered from the start (0,0): (50,50) is about 71 px away,
        // (300,10) about 300 px and (600,0) 600 px.
        assertEquals(List.of(50, 300, 600), xs);
    }

    @Test
    public void navigationOverlaySnapsReroutesAndCompletes() throws IOException {
        Route route = Route.calculate(new ArrayList<>(List.of(at(100, 100), at(500, 400))));
        PIMapView mapView = new PIMapView(context);
        // The corners map pixel (0,0) to 35.2275, -80.8436 and pixel (800,600) to 35.2267,
        // -80.8426, which is the same mapping used by at and fix.
        mapView.setCurrentZone(new PIMapVenueZone(ZONE, 0.5, 0.5, new PointF(0, 0), 35.2275, -80.8436,
                new PointF(800, 600), 35.2267, -80.8426));
        NavigationRouteOverlay overlay = new NavigationRouteOverlay(context, route);
        List<String> events = new ArrayList<>();
        overlay.setOnRouteUpdateListener(new NavigationRouteOverlay.OnRouteUpdateListener() {
            @Override
            public void onRerouteNeeded() {
                events.add("reroute");
            }

            @Override
            public void onSnapToPoint(PointF location) {
                events.add("snap " + Math.round(location.x) + "," + Math.round(location.y));
            }

            @Override
            public void onRouteCompleted() {
                events.add("completed");
            }
        });
        // (300,110) is 10 px off the route and snaps to (300,100); (300,350) is far from the route
        // and asks for a reroute; (500,250) snaps to itself; (502,398) sits next to the end
        // (500,400) and completes the route.
        overlay.updateUserLocation(mapView, fix(300, 110, 3), false);
        overlay.updateUserLocation(mapView, fix(300, 350, 3), false);
        overlay.updateUserLocation(mapView, fix(500, 250, 3), false);
        overlay.updateUserLocation(mapView, fix(502, 398, 3), false);
        assertEquals(List.of("snap 300,100", "reroute", "snap 500,250", "completed"), events);
    }
}
