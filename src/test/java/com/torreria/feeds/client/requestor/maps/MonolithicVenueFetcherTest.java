/*
 * Tests that MonolithicVenueFetcher, built over a single-venue requestor, downloads one venue from
 * the stub server and assembles it into a MonolithicVenue with its places, zones and zone image
 * bytes. It also checks that asking for an unknown venue makes fetch throw. Each test gets a fresh
 * StubServer from SdkTestSupport that loads all places, and stops it afterwards, so tests never
 * share server state.
 */
package com.torreria.feeds.client.requestor.maps;

import static com.torreria.SdkTestSupport.CHARLOTTE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;

import com.torreria.SdkTestSupport;
import com.torreria.android.api.PIMapsAccessor.VenuePlacesToLoad;
import com.torreria.feeds.client.model.maps.fatobject.MonolithicVenue;
import com.torreria.feeds.client.model.maps.fatobject.MonolithicZone;
import com.torreria.feeds.client.model.maps.fatobject.MonolithicZoneImage;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.url.FeedsURLBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MonolithicVenueFetcherTest {

    /**
     * Started before each test and stopped after it; every request the fetcher makes goes to this
     * server.
     */
    private StubServer server;

    @Before
    public void start() throws IOException {
        server = SdkTestSupport.start(ApplicationProvider.getApplicationContext(),
                VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The fetcher and its URL builder get the same venue id, so the fetcher and its requestor
     * always ask for the same venue.
     */
    private static MonolithicVenueFetcher fetcher(String venue) {
        return new MonolithicVenueFetcher(venue, RequestorFactory.newSingleVenueRequestor(new FeedsURLBuilder(venue)));
    }

    @Test
    public void fetchAssemblesTheWholeVenue() throws IOException {
        MonolithicVenue venue = fetcher(CHARLOTTE).fetch();
        assertEquals("Charlotte Central", venue.name);
        // In the stub data the venue-wide place list and the one zone both hold four places.
        assertEquals(4, venue.allPlaces.size());
        assertEquals(1, venue.zones.size());
        MonolithicZone zone = venue.zones.get(0);
        assertEquals(4, zone.places.size());
        assertEquals(2, zone.images.size());
        for (MonolithicZoneImage image : zone.images) {
            // Each zone image's bytes must equal the stub server's data file of the same name,
            // byte for byte; image.name is the failure message, so a mismatch names the image.
            assertArrayEquals(image.name, Files.readAllBytes(StubServer.dataFile("venues/images/" + image.name)),
                    image.imageData);
        }
    }

    @Test
    public void fetchOfAnUnknownVenueFails() {
        try {
            fetcher("0999").fetch();
            fail();
        } catch (IOException e) {
            // fetch reports the failed requests as one IOException whose message contains
            // "exceptions occurred"; the full message is used as the failure text.
            assertTrue(e.getMessage(), e.getMessage().contains("exceptions occurred"));
        }
    }
}
