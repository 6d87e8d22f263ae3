/*
 * Robolectric tests of PIMapsDataController against a StubServer. Each test starts a server and a
 * controller for one VenuePlacesToLoad choice, runs updateVenueList or updateVenueDeeply through
 * SdkTestSupport.sync, and checks what was stored. Venue-list results are read through
 * PIMapReference as sorted name@kilometres strings, while deep-sync results are read from the
 * venue database file itself. The cases cover all venues, a location query around a point in
 * Charlotte, a venue-ID query, no query, a deep sync with wipe, a services-only sync and an
 * unknown store.
 */
package com.torreria.content.feeds;

import static com.torreria.SdkTestSupport.CHARLOTTE;
import static com.torreria.SdkTestSupport.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import androidx.test.core.app.ApplicationProvider;

import com.torreria.SdkTestSupport;
import com.torreria.android.api.PIMapReference;
import com.torreria.android.api.PIMapsAccessor.VenuePlacesToLoad;
import com.torreria.common.CommonVenueID;
import com.torreria.dao.PIMapVenueSummaryDataCursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PIMapsDataControllerTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private StubServer server;

    /**
     * Sets the server field that stop() shuts down, so each test calls this first.
     */
    private PIMapsDataController start(VenuePlacesToLoad places) throws IOException {
        server = SdkTestSupport.start(context, places);
        return new PIMapsDataController(context);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static List<String> venueNames(PIMapsDataController controller) {
        PIMapReference reference = new PIMapReference(controller.getVenueListDatabase());
        PIMapVenueSummaryDataCursor venues = reference.getVenues();
        List<String> names = new ArrayList<>();
        while (venues.getCursor().moveToNext()) {
            // Each entry is the name plus the distance in whole kilometres by integer division, so
            // 10,400 m gives "@10"; the list is sorted afterwards so the cursor's order does not
            // matter.
            names.add(venues.getVenueName() + "@" + venues.getDistanceInMetersFromQueriedLoc() / 1000);
        }
        reference.close();
        Collections.sort(names);
        return names;
    }

    private static Location charlotte() {
        Location here = new Location("test");
        here.setLatitude(35.2271);
        here.setLongitude(-80.8431);
        return here;
    }

    @Test
    public void venueListSyncStoresAllVenues() throws IOException {
        PIMapsDataController controller = start(VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
        // With this flag set, an update with neither a location nor a venue-ID query succeeds;
        // without it the same call fails, as venueListSyncWithoutAQueryIsAnError shows.
        controller.setCacheHaveAllVenuesFlag(true);
        assertNull(sync(controller::updateVenueList));
        assertTrue(controller.lastSuccessfulVenueListUpdate() > 0);
        // No location was queried, so every distance reads 0 and Manhattan Midtown is kept.
        assertEquals(List.of("Charlotte Central@0", "Charlotte North@0", "Manhattan Midtown@0"), venueNames(controller));
    }

    @Test
    public void venuesNearALocationAreThoseInTheRadius() throws IOException {
        PIMapsDataController controller = start(VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
        List<Integer> counts = new ArrayList<>();
        controller.setFilteredVenuesListener(counts::add);
        controller.setLocationQueryParams(charlotte(), 10, 20000);
        assertNull(sync(controller::updateVenueList));
        // One update yields one count: the two Charlotte venues found near the location, with
        // Manhattan Midtown left out of both the count and the stored list.
        assertEquals(List.of(2), counts);
        // Charlotte North lies 10 km from the point once truncated.
        assertEquals(List.of("Charlotte Central@0", "Charlotte North@10"), venueNames(controller));
    }

    @Test
    public void locationQueryAfterAVenueIdQueryCountsTheVenuesInTheRadius() throws IOException {
        PIMapsDataController controller = start(VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
        List<Integer> counts = new ArrayList<>();
        controller.setFilteredVenuesListener(counts::add);
        controller.setVenueIDQueryParams("0589");
        // With a venue-ID query set first, the later location query still decides the count: 2,
        // whereas 0589 alone stores a single venue.
        controller.setLocationQueryParams(charlotte(), 10, 20000);
        assertNull(sync(controller::updateVenueList));
        assertEquals(List.of(2), counts);
    }

    @Test
    public void venueListSyncOfOneStoreStoresThatVenue() throws IOException {
        PIMapsDataController controller = start(VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
        controller.setVenueIDQueryParams("0589");
        assertNull(sync(controller::updateVenueList));
        assertEquals(List.of("Charlotte North@0"), venueNames(controller));
    }

    @Test
    public void venueListSyncWithoutAQueryIsAnError() throws IOException {
        PIMapsDataController controller = start(VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
        // With no query and no all-venues flag, the update reports an IOException and leaves no
        // venue list database.
        Throwable error = sync(controller::updateVenueList);
        assertTrue(error instanceof IOException);
        assertNull(controller.getVenueListDatabase());
    }

    /**
     * Reads venue_place names straight from the deep-synced database file, opened read-only and
     * sorted by the query's ORDER BY.
     */
    private static List<String> places(File venueDb) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(venueDb.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM venue_place ORDER BY name", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        db.close();
        return names;
    }

    @Test
    public void deepSyncStoresVenueZonesImagesAndPlacesAndWipes() throws IOException {
        PIMapsDataController controller = start(VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
        CommonVenueID venue = CommonVenueID.createWithVenueUUID(CHARLOTTE);
        // The lambda adapts updateVenueDeeply's two arguments to the single-listener shape that
        // sync expects.
        assertNull(sync(listener -> controller.updateVenueDeeply(venue, listener)));

        assertTrue(controller.isCached(venue));
        assertTrue(controller.lastSuccessfulVenueUpdate(venue) > 0);
        assertEquals(List.of("DEFAULT"), controller.getAvailableImageTypes(venue));
        // Two levels above the venue database is the venue's own directory, which also holds
        // zone_images.
        File venueDir = controller.getVenueDatabase(venue).getParentFile().getParentFile();
        assertTrue(new File(venueDir, "zone_images/z1.svg").isFile());
        assertEquals(List.of("Aisle 12 Fasteners", "Garden Center", "Paint Desk", "Tool Rental"),
                places(controller.getVenueDatabase(venue)));

        // wipeVenue takes the raw UUID string; afterwards the venue is no longer cached and its
        // last update time reads 0.
        controller.wipeVenue(CHARLOTTE);
        assertFalse(controller.isCached(venue));
        assertEquals(0, controller.lastSuccessfulVenueUpdate(venue));
    }

    @Test
    public void deepSyncOfOnlyServicesStoresServicePlaces() throws IOException {
        // OnlyServices narrows which places are stored; the venue is reached here by store id
        // instead of by UUID.
        PIMapsDataController controller = start(VenuePlacesToLoad.PIMapsVenuePlacestoLoad_OnlyServices);
        CommonVenueID venue = CommonVenueID.createWithStoreID("0456");
        assertNull(sync(listener -> controller.updateVenueDeeply(venue, listener)));
        assertEquals(List.of("Paint Desk", "Tool Rental"), places(controller.getVenueDatabase(venue)));
    }

    @Test
    public void deepSyncOfAnUnknownStoreFailsAndCachesNothing() throws IOException {
        PIMapsDataController controller = start(VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
        CommonVenueID venue = CommonVenueID.createWithStoreID("9999");
        Throwable error = sync(listener -> controller.updateVenueDeeply(venue, listener));
        // The assertion message shows the actual error when it is not an IOException naming 404; a
        // failed venue gets no last update time.
        assertTrue(String.valueOf(error), error instanceof IOException && error.getMessage().contains("404"));
        assertEquals(0, controller.lastSuccessfulVenueUpdate(venue));
    }
}
