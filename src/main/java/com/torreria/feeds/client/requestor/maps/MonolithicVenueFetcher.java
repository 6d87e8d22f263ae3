package com.torreria.feeds.client.requestor.maps;

import com.torreria.android.api.PIMapsAccessor;
import com.torreria.feeds.client.model.FeedLink;
import com.torreria.feeds.client.model.maps.Place;
import com.torreria.feeds.client.model.maps.Venue;
import com.torreria.feeds.client.model.maps.Zone;
import com.torreria.feeds.client.model.maps.ZoneImage;
import com.torreria.feeds.client.model.maps.fatobject.MonolithicVenue;
import com.torreria.feeds.client.model.maps.fatobject.MonolithicZone;
import com.torreria.feeds.client.model.maps.fatobject.MonolithicZoneImage;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.requestor.SingleVenueFeedRequestor;
import com.torreria.net.url.FeedsPlacesURLBuilder;
import com.torreria.net.url.FeedsURLBuilder;
import com.torreria.net.url.FeedsZoneImagesURLBuilder;
import com.torreria.net.url.FeedsZoneURLBuilder;
import com.torreria.utils.CountUpAndDownLatch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fetches a {@link MonolithicVenue}.
 * <p>
 * This class runs the venue, zones, zone images and places requests on a pool of 3 threads. The
 * zone images request queues a dependent download for every image; once all requests have
 * finished, the data is collected and returned as a {@link MonolithicVenue}.
 * </p>
 */
public class MonolithicVenueFetcher {
    private final static Logger LOGGER = Logger.getLogger(MonolithicVenueFetcher.class.getName());

    int threadCount = 0;
    final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private final ThreadFactory threadFactory = new FetcherThreadFactory(this);
    /**
     * The core and maximum sizes are the same 3 threads, with an unbounded queue. Work offered
     * directly to the queue is therefore always taken by an existing thread.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 0,
            TimeUnit.SECONDS, queue, threadFactory);
    private final ArrayList<Runnable> requests = new ArrayList<Runnable>();

    final String venueUuid;
    final SingleVenueFeedRequestor<FeedsURLBuilder, Venue> parentRequestor;
    final List<String> fetchedLinkUrls = Collections.synchronizedList(new ArrayList<String>());
    final CountUpAndDownLatch requestLatch;
    List<IOException> errors = Collections.synchronizedList(new ArrayList<IOException>());

    volatile Venue venue;
    volatile Map<String, List<ZoneImage>> zoneImages;
    volatile Map<String, byte[]> zoneImageData;
    volatile ArrayList<Zone> zones;
    volatile Map<String, List<Place>> placesByZone;
    volatile ArrayList<Place> placesAllZones;

    /**
     * Creates a fetcher.
     *
     * @param venueUuid UUID of the venue to fetch.
     * @param parentRequestor The requestor that spawned this fetcher.
     */
    public MonolithicVenueFetcher(
            String venueUuid,
            SingleVenueFeedRequestor<FeedsURLBuilder, Venue> parentRequestor) {
        this.venueUuid = venueUuid;
        this.parentRequestor = parentRequestor;
        requests.add(new VenueFetchRunnable(this));
        requests.add(new ZoneImagesFetchRunnable(this));
        requests.add(new ZonesFetchRunnable(this));
        requests.add(new PlacesFetchRunnable(this));
        this.requestLatch = new CountUpAndDownLatch(requests.size());
    }

    /**
     * Fetch the venue. See class documentation for details.
     *
     * @return the assembled venue.
     * @throws IOException in case of errors.
     */
    public MonolithicVenue fetch() throws IOException {
        // The latch starts at requests.size(), which is 4, and only reaches 0 after a full fetch.
        // A second call would queue the same runnables again against a finished latch.
        if (requestLatch.getCount() == 0) {
            throw new IllegalStateException("Can only invoke fetch once per instance");
        }

        for (final Runnable request : requests) {
            this.executor.execute(request);
        }

        // Wait for the simultaneous requests to finish (successfully or not).
        requestLatch.awaitUninterruptably();
        this.executor.shutdown();

        // If the venue request failed, venue is null, and there are no links to compare; the error
        // is reported below instead.
        if (this.venue != null) {
            verifyDependentLinks();
        }

        // The errors are checked before assembly because a failed request leaves its field null,
        // and the loops below read zones, zoneImages, zoneImageData and placesAllZones without
        // null checks.
        if (!this.errors.isEmpty()) {
            for (final IOException e : this.errors) {
                e.printStackTrace();
            }

            throw new IOException(String.format("%d exceptions occurred during fetch.  See stack traces.",
                    errors.size()));
        }

        // Assembly needs the zone images request to have found at least one image. With none,
        // zoneImageData is never created and stays null, and the lookup below then fails.
        final MonolithicVenue returnMe = MonolithicVenue.from(this.venue);

        for (final Zone zone : this.zones) {
            final MonolithicZone monolithicZone = MonolithicZone.from(zone);
            // Zones without images or places have no entry in the maps.
            final List<ZoneImage> zoneImageList = this.zoneImages.get(monolithicZone.id);
            if (zoneImageList != null) {
                for (final ZoneImage image : zoneImageList) {
                    final MonolithicZoneImage monolithicImage = MonolithicZoneImage.from(image);
                    // The data is looked up by the image URL string, the same key
                    // ImageFetchRunnable used from new URL(imageUrl).toString(). An image whose
                    // download never stored data gets null here.
                    monolithicImage.imageData = this.zoneImageData.get(image.imageUrl);
                    monolithicZone.images.add(monolithicImage);
                }
            }
            final List<Place> zonePlaces = this.placesByZone.get(monolithicZone.id);
            if (zonePlaces != null) {
                monolithicZone.places.addAll(zonePlaces);
            }
            returnMe.zones.add(monolithicZone);
        }

        returnMe.allPlaces.addAll(this.placesAllZones);

        return returnMe;
    }

    private final String getBaseUri(String uri) {
        return getBaseUri(URI.create(uri.toString()));
    }

    private final String getBaseUri(URI uri) {
        return uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
    }

    /**
     * Compares the venue's links with the URLs that were actually requested. This logs both
     * missing and extra URLs but never fails the fetch. For example, if the venue links zones and
     * places but only zones was fetched, one missing-link warning and the summary are logged.
     */
    private void verifyDependentLinks() {
        final Set<String> urlsFetchedCopy = new HashSet<String>(fetchedLinkUrls);
        final Set<String> linksUrls = new HashSet<String>();
        boolean hasProbs = false;

        for (final FeedLink currentLink : venue.links) {
            linksUrls.add(currentLink.uri);
            if (!urlsFetchedCopy.contains(currentLink.uri)) {
                LOGGER.log(Level.WARNING, "Missing required link: " + currentLink.uri);
                hasProbs = true;
            }
        }

        for (final String urlFetched : urlsFetchedCopy) {
            if (!linksUrls.contains(urlFetched)) {
                LOGGER.log(Level.WARNING, "Fetched extraneous link: " + urlFetched);
                hasProbs = true;
            }
        }

        // The per-link details are logged at WARNING. This single SEVERE line still shows up when
        // WARNING is filtered out.
        if (hasProbs && LOGGER.isLoggable(Level.SEVERE)) {
            LOGGER.log(Level.SEVERE, "Dependent link mismatch (increase logging verbosity to " +
                    "WARNING to show details)!");
        }
    }

    /**
     * Every runnable counts the latch down exactly once, in finally, so a failed request still
     * releases fetch(). Only IOException is collected; other exceptions still count down but are
     * not reported as errors.
     */
    static abstract class AbstractFetchRunnable implements Runnable {
        final MonolithicVenueFetcher fetcher;

        AbstractFetchRunnable(MonolithicVenueFetcher fetcher) {
            this.fetcher = fetcher;
        }

        @Override
        public final void run() {
            try {
                doRun();
            } catch (IOException e) {
                this.fetcher.errors.add(e);
            } finally {
                this.fetcher.requestLatch.countDown();
            }
        }

        protected abstract void doRun() throws IOException;
    }

    static class VenueFetchRunnable extends AbstractFetchRunnable {
        VenueFetchRunnable(MonolithicVenueFetcher fetcher) {
            super(fetcher);
        }

        @Override
        protected void doRun() throws IOException {
            fetcher.venue = fetcher.parentRequestor.fetchSingleEntry(fetcher.venueUuid);
        }
    }

    static class ZonesFetchRunnable extends AbstractFetchRunnable {
        ZonesFetchRunnable(MonolithicVenueFetcher fetcher) {
            super(fetcher);
        }

        @Override
        protected void doRun() throws IOException {
            final SingleVenueFeedRequestor<FeedsZoneURLBuilder, Zone> subRequestor = RequestorFactory.newRequestor(
                    new FeedsZoneURLBuilder(fetcher.venueUuid));
            final List<Zone> myZones = subRequestor.fetchAll();
            // The URL is recorded only after fetchAll succeeds, so a failed request also shows up
            // as a missing link.
            fetcher.fetchedLinkUrls.add(((FeedsURLBuilder) subRequestor.URL).build().toString());
            fetcher.zones = new ArrayList<Zone>();
            fetcher.zones.addAll(myZones);
        }
    }

    static class ZoneImagesFetchRunnable extends AbstractFetchRunnable {
        ZoneImagesFetchRunnable(MonolithicVenueFetcher fetcher) {
            super(fetcher);
        }

        @Override
        protected void doRun() throws IOException {
            final FeedsZoneImagesURLBuilder imagesBuilder = new FeedsZoneImagesURLBuilder(fetcher.venueUuid);

            // Respect any image type overrides.
            final PIMapsAccessor accessor = PIMapsAccessor.getInstance();
            final String imageTypesToLoad = accessor.getImageTypesToLoad();
            if (imageTypesToLoad != null) {
                imagesBuilder.parameters.put("imageType", imageTypesToLoad);
            }

            final SingleVenueFeedRequestor<FeedsZoneImagesURLBuilder, ZoneImage> imagesRequestor =
                    RequestorFactory.newRequestor(imagesBuilder);

            final List<ZoneImage> allImages = imagesRequestor.fetchAll();

            fetcher.fetchedLinkUrls.add(((FeedsURLBuilder) imagesRequestor.URL).build().toString());
            // This map is filled only by this runnable's thread before its count-down. fetch()
            // reads it after the latch wait, so it is not synchronized.
            fetcher.zoneImages = new HashMap<String, List<ZoneImage>>();

            for (final ZoneImage currentImage : allImages) {
                // Images are grouped by zoneId. Zones with no images get no entry, which fetch()
                // handles as null.
                List<ZoneImage> myZones = fetcher.zoneImages.get(currentImage.zoneId);
                if (myZones == null) {
                    myZones = new ArrayList<ZoneImage>();
                    fetcher.zoneImages.put(currentImage.zoneId, myZones);
                }
                myZones.add(currentImage);

                // A malformed imageUrl throws MalformedURLException, an IOException. The images
                // counted up before it are still downloaded.
                final Runnable imageRunnable = new ImageFetchRunnable(fetcher, new URL(currentImage.imageUrl));
                // These big images should wind up at the back of the line.
                // Each image download adds one to the latch before this runnable's own count-down
                // in run(), so fetch() cannot wake until every queued image has finished as well.
                fetcher.requestLatch.countUp();
                fetcher.queue.offer(imageRunnable);
            }
        }
    }

    static class PlacesFetchRunnable extends AbstractFetchRunnable {
        PlacesFetchRunnable(MonolithicVenueFetcher fetcher) {
            super(fetcher);
        }

        @Override
        protected void doRun() throws IOException {
            final SingleVenueFeedRequestor<FeedsPlacesURLBuilder, Place> placesRequestor = RequestorFactory.newRequestor(
                    new FeedsPlacesURLBuilder(this.fetcher.venueUuid));

            final List<Place> allPlaces = placesRequestor.fetchAll();

            fetcher.fetchedLinkUrls.add(placesRequestor.URL.build().toString());

            fetcher.placesAllZones = new ArrayList<Place>();
            fetcher.placesAllZones.addAll(allPlaces);

            fetcher.placesByZone = new HashMap<String, List<Place>>();

            for (final Place currentPlace : allPlaces) {
                // A zone with no places has no key here, and fetch() treats the missing entry as
                // empty.
                List<Place> myPlaces = fetcher.placesByZone.get(currentPlace.zoneId);
                if (myPlaces == null) {
                    myPlaces = new ArrayList<Place>();
                    fetcher.placesByZone.put(currentPlace.zoneId, myPlaces);
                }
                myPlaces.add(currentPlace);
            }
        }
    }

    static class ImageFetchRunnable extends AbstractFetchRunnable {
        private final URL url;

        public ImageFetchRunnable(MonolithicVenueFetcher fetcher, URL url) {
            super(fetcher);
            this.url = url;
        }

        @Override
        protected void doRun() throws IOException {
            // The read loop copies in 1024-byte chunks until end of stream. An HTTP error status
            // makes getInputStream throw, and that is recorded as a fetch error.
            final HttpURLConnection connection = (HttpURLConnection) this.url.openConnection();
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                final byte[] buf = new byte[1024];
                final InputStream in = connection.getInputStream();
                int b = -2;
                while ((b = in.read(buf)) != -1) {
                    baos.write(buf, 0, b);
                }
            } finally {
                connection.disconnect();
            }

            // Image downloads run on several threads at once.
            synchronized (fetcher) {
                if (fetcher.zoneImageData == null) {
                    fetcher.zoneImageData = new HashMap<String, byte[]>();
                }

                fetcher.zoneImageData.put(this.url.toString(), baos.toByteArray());
            }
        }
    }

    static class FetcherThreadFactory implements ThreadFactory {
        final MonolithicVenueFetcher fetcher;

        FetcherThreadFactory(MonolithicVenueFetcher fetcher) {
            this.fetcher = fetcher;
        }

        @Override
        public Thread newThread(Runnable r) {
            final Thread thread = new Thread(r, "FetcherThreadFactory");
            // threadCount is only touched here. The pool creates at most 3 threads, which are
            // named #0 to #2.
            thread.setName(String.format("Monolithic Venue Fetcher #%d", fetcher.threadCount));
            // These are daemon threads, so the pool does not keep the JVM alive.
            thread.setDaemon(true);
            fetcher.threadCount++;
            return thread;
        }
    }
}
