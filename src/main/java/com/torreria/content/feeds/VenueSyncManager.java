package com.torreria.content.feeds;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.torreria.android.api.PIMapsAccessor;
import com.torreria.utils.CountUpAndDownLatch;
import com.torreria.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import com.torreria.feeds.client.model.maps.Place;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.url.FeedsPlacesURLBuilder;
import com.torreria.net.url.FeedsServicesURLBuilder;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import com.torreria.feeds.client.model.maps.Venue;
import com.torreria.net.url.FeedsURLBuilder;
import com.torreria.feeds.client.model.maps.Zone;
import com.torreria.net.url.FeedsZoneURLBuilder;
import com.torreria.feeds.client.model.maps.ZoneImage;
import com.torreria.net.requestor.FileDownloadRequestor;
import com.torreria.net.url.FeedsZoneImagesURLBuilder;
import com.torreria.utils.FileUtils;
import java.io.FileNotFoundException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Coordinates fetching of any/all data related to a single venue using multiple {@link
 * AbstractFeedSyncAdapter} instances, which leverage a {@link VenueProvider} for accessing
 * one of two instances of the PI data store: the server diffs and the "real deal".
 */
public class VenueSyncManager extends AbstractSyncManager {
    /**
     * Core and maximum sizes are both 7 and the queue is unbounded. Extra tasks wait in the queue
     * and never add threads, so at most 7 feeds or downloads run at once.
     */
    private static final int THREAD_COUNT = 7;
    private static final boolean DEBUG_SERIALIZE_REQUESTS = false;
    private boolean mDrainOnFailure = true;

    /**
     * Unbounded, so execute() only rejects tasks after shutdown(). It never rejects because the
     * pool is busy.
     */
    private final BlockingQueue<Runnable> mOperationQueue = new LinkedBlockingQueue<Runnable>();
    final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(
            THREAD_COUNT, THREAD_COUNT, 0L, TimeUnit.SECONDS, mOperationQueue);
    /**
     * Worker threads add to this list concurrently. doFetch reads it only after the latch has
     * released.
     */
    final List<Throwable> mErrors = Collections.synchronizedList(new ArrayList<Throwable>());
    private final ArrayList<AbstractFeedSyncAdapter<?>> mAdapters =
            new ArrayList<AbstractFeedSyncAdapter<?>>();

    private final VenueSyncManager.VenueFeedSyncAdapter mVenueAdapter;
    final ArrayList<AbstractFeedSyncAdapter<?>> mSecondaryAdapters =
            new ArrayList<AbstractFeedSyncAdapter<?>>();

    /**
     * Set once by the venue adapter's compareAndSet, so the secondary feeds are scheduled at most
     * once per manager.
     */
    final AtomicBoolean mHasChanges = new AtomicBoolean(false);
    final File mStoragePath;
    final File mSyncStoragePath;
    final String mVenueUuid;
    final VenueProvider mServerDiffsProvider;
    final VenueProvider mRealDealProvider;
    /**
     * Counted up before each task is queued and counted down when each task ends, so doFetch waits
     * for every feed and download.
     */
    CountUpAndDownLatch mRequestLatch;

    /** @param venuePath directory associated with this particular venue */
    public VenueSyncManager(File venuePath, String venueUuid) {
        super();
        mStoragePath = venuePath;
        mSyncStoragePath = createServerDiffsPath(mStoragePath);
        mVenueUuid = venueUuid;

        mServerDiffsProvider = new VenueProvider(mSyncStoragePath, venueUuid);
        mRealDealProvider = new VenueProvider(mStoragePath, venueUuid);

        mVenueAdapter = new VenueSyncManager.VenueFeedSyncAdapter(this);
        mAdapters.add(mVenueAdapter);

        mSecondaryAdapters.add(new VenueSyncManager.ZoneFeedSyncAdapter(this));
        mSecondaryAdapters.add(new VenueSyncManager.ZoneImageFeedSyncAdapter(this));

        // The five start values step by 1500, the same size PlaceFeedSyncAdapter.fetchSince
        // requests with each. Any option other than these two adds no place adapter.
        if(PIMapsAccessor.getInstance().getVenuePlacesToLoadOption().equals(
                PIMapsAccessor.VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces)){
            mSecondaryAdapters.add(new VenueSyncManager.PlaceFeedSyncAdapter(this, 0));
            mSecondaryAdapters.add(new VenueSyncManager.PlaceFeedSyncAdapter(this, 1500));
            mSecondaryAdapters.add(new VenueSyncManager.PlaceFeedSyncAdapter(this, 3000));
            mSecondaryAdapters.add(new VenueSyncManager.PlaceFeedSyncAdapter(this, 4500));
            mSecondaryAdapters.add(new VenueSyncManager.PlaceFeedSyncAdapter(this, 6000));
        }
        else if(PIMapsAccessor.getInstance().getVenuePlacesToLoadOption().equals(
                PIMapsAccessor.VenuePlacesToLoad.PIMapsVenuePlacestoLoad_OnlyServices)){
            mSecondaryAdapters.add(new VenueSyncManager.PlaceFeedSyncAdapter(this, 0));
        }

        // The venue adapter comes first, then the secondaries in insertion order. Drain and merge
        // both follow this order.
        mAdapters.addAll(mSecondaryAdapters);
    }

    void setDrainOnFailure(boolean drain) {
        mDrainOnFailure = drain;
    }

    /**
     * Run the entire fetch process, storing the results in the server diffs database.
     *
     * @return true if any changes were detected
     */
    @Override
    protected boolean doFetch() throws IOException {
        // fetch and save everything first into SQLite
        mRequestLatch = new CountUpAndDownLatch(1);
        // Only the venue feed is queued here, matching the latch's initial count of 1. It queues
        // the other feeds itself once it sees a change.
        mExecutor.execute(new VenueSyncManager.FeedSyncRunnable(this, mVenueAdapter));
        mRequestLatch.awaitUninterruptably();
        // After shutdown the executor accepts no tasks, so doFetch can run only once per manager.
        mExecutor.shutdown();

        // consider nuking tables if any error occurs
        if (mDrainOnFailure && !mErrors.isEmpty()) {
            // Every adapter is drained, even ones that never ran. A failing drain is recorded and
            // the loop goes on to the next adapter.
            for (AbstractFeedSyncAdapter<?> adapter : mAdapters) {
                try {
                    adapter.drain();
                } catch (SQLiteException e) {
                    Log.e("SYNC", "Severe error failing to drain table " + adapter.getTableName()
                            + ": entire database should be nuked!");
                    mErrors.add(e);
                }
            }
        }

        // Throws if any error was collected, so the change flag is returned only from an
        // error-free fetch.
        dumpAndRethrowErrors();
        return mHasChanges.get();
    }

    /**
     * Merge the venue data from the server diffs database into the real-deal venue database.
     */
    @Override
    protected void doMerge() throws IOException {
        premergeCleanup();

        // aggregate all changes and just apply it to the "real" database all at once
        final SQLiteDatabase dstDb = mRealDealProvider.getDatabaseHelper().getWritableDatabase();
        // All adapter merges share one transaction. If any merge throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every table.
        dstDb.beginTransaction();
        try {
            for (AbstractFeedSyncAdapter<?> adapter : mAdapters) {
                adapter.merge();
            }
            dstDb.setTransactionSuccessful();
        } finally {
            dstDb.endTransaction();
        }
    }

    /** Release the providers */
    @Override
    protected void doRelease() {
        mServerDiffsProvider.close();
        mRealDealProvider.close();
    }


    @SuppressLint("NewApi")
	private void premergeCleanup() {
        final String tag = "premerge_cleanup";
        mServerDiffsProvider.call(tag, null, null);
    }

    /**
     * Remove and return the first {@link RuntimeException} found in {@code errors},
     * otherwise the first error.
     *
     * @return The removed error, or null if there are no errors.
     */
    private static Throwable findAndRemoveRethrowableError(List<Throwable> errors) {
        // For example, [IOException, IllegalStateException] returns the IllegalStateException and
        // leaves [IOException].
        Iterator<Throwable> it = errors.iterator();
        Throwable firstRethrowableError = null;
        for (; it.hasNext();) {
            final Throwable error = it.next();
            if (error instanceof RuntimeException) {
                firstRethrowableError = error;
                it.remove();
                break;
            }
        }
        if (firstRethrowableError == null && !errors.isEmpty()) {
            firstRethrowableError = errors.remove(0);
        }
        return firstRethrowableError;
    }

    private void dumpAndRethrowErrors() throws IOException {
        // Read before the removal, so with 3 errors the log says "3 errors collected, dumping 2".
        final int errorCount = mErrors.size();
        if (errorCount > 0) {
            Throwable e = findAndRemoveRethrowableError(mErrors);
            if (errorCount > 1) {
                Log.e("SYNC", errorCount + " errors collected, dumping " + mErrors.size()
                    + " non-throwable errors...");
                for (int i = 0; i < mErrors.size(); i++) {
                    mErrors.get(i);
                }
            }
            if (e != null) {
                // IOException is thrown only when no RuntimeException was collected. A
                // RuntimeException other than SQLiteException is thrown wrapped in a new
                // RuntimeException.
                if (e instanceof IOException) {
                    throw (IOException) e;
                } else if (e instanceof SQLiteException) {
                    throw (SQLiteException) e;
                } else {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Fetches the venue's places, either one page of all places starting at {@code startIndex}
     * or only the services, depending on the configured places-to-load option.
     */
    static class PlaceFeedSyncAdapter extends AbstractFeedSyncAdapter<Place> {
        final VenueSyncManager manager;
        int startIndex;
        /**
         * Rows go to the "venue_place" table. startIndex is passed unchanged to each AllPlaces
         * request.
         */
        public PlaceFeedSyncAdapter(VenueSyncManager whoIsYouBetterCallItMyManager, int startIndex) {
            super(whoIsYouBetterCallItMyManager.mRealDealProvider,
                    whoIsYouBetterCallItMyManager.mServerDiffsProvider,
                    "venue_place",
                    DatabaseInterface.VenueInterface.FeedBackedPlaceInterface.PLACES_URI);
            this.manager = whoIsYouBetterCallItMyManager;
            this.startIndex = startIndex;
        }

        @Override
        protected AbstractFeedSyncAdapter.RecordSerializer<Place> createSerializer() {
            return new VenueSyncManager.PlaceFeedSyncAdapter.PlaceSerializer(this, getTableUri());
        }

        @Override
        protected List<Place> fetchSince(long lastModifiedTimeMillis) throws IOException {
        	// The option is read again on each fetch. AllPlaces requests 1500 entries at startIndex,
        	// OnlyServices requests the services feed at 0, and any other value returns null.
        	if(PIMapsAccessor.getInstance().getVenuePlacesToLoadOption().equals(
                	PIMapsAccessor.VenuePlacesToLoad.PIMapsVenuePlacestoLoad_AllPlaces)){
                	return RequestorFactory.newRequestor(new FeedsPlacesURLBuilder(manager.mVenueUuid))
                			.fetchSinceAtPageNum(
                			lastModifiedTimeMillis, 
                			this.startIndex,
                			1500);
        	}
        	else if(PIMapsAccessor.getInstance().getVenuePlacesToLoadOption().equals(
                	PIMapsAccessor.VenuePlacesToLoad.PIMapsVenuePlacestoLoad_OnlyServices)){
            	return RequestorFactory.newRequestor(new FeedsServicesURLBuilder(manager.mVenueUuid))
            			.fetchSinceAtPageNum(
                    lastModifiedTimeMillis, 
                    0);
        	}
        	return null;
        }

        /**
         * Merge the service type and place type tables before the places themselves.
         */
        @Override
        public void merge() throws IOException {
            // The type tables are merged before super.merge(). Their key columns match what
            // PlaceSerializer inserts: uuid for service types and name for place types.
            new SimpleNonFeedTableMerger(
                    manager.mRealDealProvider,
                    manager.mServerDiffsProvider,
                    "service_type",
                    "service_type_id",
                    new String[] { "uuid" }
            ).merge();

            new SimpleNonFeedTableMerger(
                    manager.mRealDealProvider,
                    manager.mServerDiffsProvider,
                    "place_type",
                    "place_type_id",
                    new String[] { "name" }
            ).merge();
            super.merge();
        }

        /**
         * Inserts a place's service type and place type ahead of the place itself, linking
         * the place to them through back references.
         */
        static class PlaceSerializer
                extends AbstractFeedSyncAdapter.BaseFeedEntrySerializer<Place> {
            final VenueSyncManager.PlaceFeedSyncAdapter adapter;

            public PlaceSerializer(VenueSyncManager.PlaceFeedSyncAdapter adapter, Uri table) {
                super(table);
                this.adapter = adapter;
            }

            @Override
            protected void map(Place data, ContentValues values) {
                super.map(data, values);
                // Venue and zone ids go through the same uuidToLong as the venue and zone serializers use,
                // so the long ids match across tables.
                final long placeId = AbstractSyncManager.uuidToLong(data.id);
                values.put("venue_place_id", placeId);
                values.put("uuid", data.id);
                values.put("venue_id", AbstractSyncManager.uuidToLong(data.venueId));
                values.put("zone_id", AbstractSyncManager.uuidToLong(data.zoneId));
                values.put("latitude_calculated", data.latitude);
                values.put("longitude_calculated", data.longitude);
                values.put("location_pixel_x", data.locationPixelX);
                values.put("location_pixel_y", data.locationPixelY);
                values.put("name", data.name);
            }

            @Override
            public void serialize(List<ContentProviderOperation> oplist, Place data) {
                // Position of the service type insert in the batch. Read before adding it, so if oplist
                // already holds 6 operations this is 6, the place type is 7 and the place is 8.
                int serviceIndex = oplist.size();
                oplist.add(ContentProviderOperation
                        .newInsert(DatabaseInterface.VenueInterface.ServiceTypeInterface.SERVICE_TYPES_URI)
                        .withValue("uuid", data.serviceTypeId)
                        .withValue("name", data.serviceType)
                        .build());
                int placeTypeIndex = oplist.size();
                oplist.add(ContentProviderOperation
                        .newInsert(DatabaseInterface.VenueInterface.PlaceTypeInterface.PLACE_TYPES_URI)
                        .withValue("name", data.placeType.toString())
                        .build());
                final ContentValues values = values();
                map(data, values);
                // The back references fill service_type_id and place_type_id from the results of the two
                // inserts above. All three must therefore stay in this order within one batch.
                oplist.add(ContentProviderOperation.newInsert(getEntriesUri())
                        .withYieldAllowed(true)
                        .withValues(values)
                        .withValueBackReference("service_type_id", serviceIndex)
                        .withValueBackReference("place_type_id", placeTypeIndex)
                        .build());
            }
        }
    }

    /**
     * Syncs the single {@link Venue} entry keyed by the venue UUID, and schedules the
     * other feeds once the venue is found to have changed.
     */
    static class VenueFeedSyncAdapter extends AbstractFeedSyncAdapter<Venue> {
        final VenueSyncManager manager;

        public VenueFeedSyncAdapter(VenueSyncManager whoIsYouBetterCallItMyManager) {
            super(whoIsYouBetterCallItMyManager.mRealDealProvider,
                    whoIsYouBetterCallItMyManager.mServerDiffsProvider,
                    "venue",
                    DatabaseInterface.VenueInterface.FeedBackedVenueInterface.VENUES_URI);
            this.manager = whoIsYouBetterCallItMyManager;
        }

        @Override
        protected AbstractFeedSyncAdapter.RecordSerializer<Venue> createSerializer() {
            return new VenueSyncManager.VenueFeedSyncAdapter.VenueSerializer(this, getTableUri());
        }

        @Override
        protected List<Venue> fetchSince(long lastModifiedTimeMillis) throws IOException {

            // run request
            List<Venue> venue = RequestorFactory.newSingleVenueRequestor(
                    new FeedsURLBuilder(manager.mVenueUuid)).fetchEntryIfModifiedSince(manager.mVenueUuid, lastModifiedTimeMillis);
            List<Venue> collector = new ArrayList<Venue>();

            // An empty list or a null first entry means unchanged. Only the first entry is ever
            // stored.
            if (!venue.isEmpty() && venue.get(0) != null) {
                // Only the first caller schedules the other feeds, even if fetchSince runs again.
                if (manager.mHasChanges.compareAndSet(false, true)) {
                    // we have new data, re-fetch it in its entirety
                    Log.i("SYNC", "Venue " + manager.mVenueUuid + " has changed since last update, refreshing...");
                    // This task still holds its latch count here, so the latch cannot reach zero
                    // before the new tasks are counted up.
                    scheduleOtherFeeds();
                }
                collector.add(venue.get(0));
            } else {
                Log.i("SYNC", "Venue " + manager.mVenueUuid + " already up-to-date.");
            }

            setKeepOnTruckin(false);
            return collector;
        }

        /** async-schedule a sync of the other feeds */
        private void scheduleOtherFeeds() {
            for (AbstractFeedSyncAdapter child : manager.mSecondaryAdapters) {
                // Counting up before execute keeps a fast task from counting down first and releasing
                // doFetch early.
                manager.mRequestLatch.countUp();
                manager.mExecutor.execute(new VenueSyncManager.FeedSyncRunnable(manager, child));
            }
        }

        /**
         * Maps a {@link Venue} feed entry to its database columns.
         */
        static class VenueSerializer
                extends AbstractFeedSyncAdapter.BaseFeedEntrySerializer<Venue> {
            final VenueSyncManager.VenueFeedSyncAdapter adapter;

            public VenueSerializer(VenueSyncManager.VenueFeedSyncAdapter adapter, Uri table) {
                super(table);
                this.adapter = adapter;
            }

            @Override
            protected void map(Venue data, ContentValues values) {
                super.map(data, values);
                values.put("uuid", data.id);
                // Same uuidToLong conversion the place and zone serializers apply to venueId, so their
                // venue_id values match this row.
                values.put("venue_id", AbstractSyncManager.uuidToLong(data.id));
                values.put("name", data.name);
                // Stores the enum ordinal, so reordering the enum's constants changes the meaning of
                // stored rows.
                values.put("venue_type_id", data.type.ordinal());
                values.put("description", data.description);
                values.put("store_id", data.storeId);
                values.put("phone_number", data.phone);
            }
        }
    }

    /**
     * Defines the feed-fetching logic necessary for a {@link Zone}.
     */
    static class ZoneFeedSyncAdapter extends AbstractFeedSyncAdapter<Zone> {
        final VenueSyncManager manager;

        /**
         * Rows go to the "zone" table.
         */
        public ZoneFeedSyncAdapter(VenueSyncManager whoIsYouBetterCallItMyManager) {
            super(whoIsYouBetterCallItMyManager.mRealDealProvider,
                    whoIsYouBetterCallItMyManager.mServerDiffsProvider,
                    "zone",
                    DatabaseInterface.VenueInterface.FeedBackedZoneInterface.ZONES_URI);
            this.manager = whoIsYouBetterCallItMyManager;
        }

        @Override
        protected AbstractFeedSyncAdapter.RecordSerializer<Zone> createSerializer() {
            return new VenueSyncManager.ZoneFeedSyncAdapter.ZoneSerializer(this, getTableUri());
        }

        @Override
        protected List<Zone> fetchSince(long lastModifiedTimeMillis) throws IOException {
            // Always requests page 0, so each call makes a single zone request.
            return RequestorFactory.newRequestor(new FeedsZoneURLBuilder(manager.mVenueUuid))
                    .fetchSinceAtPageNum(lastModifiedTimeMillis, 0);
        }

        /**
         * Maps a {@link Zone} feed entry to its database columns.
         */
        static class ZoneSerializer extends AbstractFeedSyncAdapter.BaseFeedEntrySerializer<Zone> {
            final VenueSyncManager.ZoneFeedSyncAdapter adapter;

            public ZoneSerializer(VenueSyncManager.ZoneFeedSyncAdapter adapter, Uri table) {
                super(table);
                this.adapter = adapter;
            }

            @Override
            protected void map(Zone data, ContentValues values) {
                super.map(data, values);
                // PlaceSerializer converts zoneId with the same uuidToLong, so its zone_id values match
                // this column.
                final long id = AbstractSyncManager.uuidToLong(data.id);
                values.put("zone_id", id);
                values.put("uuid", data.id);
                values.put("venue_id", AbstractSyncManager.uuidToLong(data.venueId));
                values.put("point1_latitude", data.point1Latitude);
                values.put("point1_longitude", data.point1Longitude);
                values.put("point2_latitude", data.point2Latitude);
                values.put("point2_longitude", data.point2Longitude);
                values.put("point3_latitude", data.point3Latitude);
                values.put("point3_longitude", data.point3Longitude);
                values.put("point4_latitude", data.point4Latitude);
                values.put("point4_longitude", data.point4Longitude);
                values.put("zone_name", data.name);
                values.put("zone_display_order", data.displayOrder);
                values.put("zone_index", data.index);
                // pixel coordinates default to -1
                values.put("point1_pixel_x", -1);
                values.put("point1_pixel_y", -1);
                values.put("point2_pixel_x", -1);
                values.put("point2_pixel_y", -1);
                values.put("point3_pixel_x", -1);
                values.put("point3_pixel_y", -1);
                values.put("point4_pixel_x", -1);
                values.put("point4_pixel_y", -1);
            }
        }
    }

    /**
     * Base for tasks run on the {@link VenueSyncManager} executor: any exception thrown by
     * {@link #doRun()} is collected by the manager, and the manager's request latch is
     * counted down when the task ends. Derived classes implement {@link #doRun()} as the
     * entry point for the task.
     */
    abstract static class SyncManagerTask implements Runnable {
    	final VenueSyncManager manager;

    	SyncManagerTask(VenueSyncManager manager) {
    		this.manager = manager;
    	}

    	@Override
    	public void run() {
    		// Only Exception is caught. Whatever doRun throws, the finally block still counts the
    		// latch down.
    		try {
    			doRun();
    		} catch (Exception e) {
    			// The number is the list size before the add, so the first error logs as #0.
    			Log.i("SYNC",
    					"Error #" + this.manager.mErrors.size() + " generated from: "
    							+ identifyForLogging());
    			this.manager.mErrors.add(e);
    		} finally {
    			// Without this in finally, a failing task would leave doFetch waiting on the latch
    			// forever.
    			this.manager.mRequestLatch.countDown();
    		}
    	}

    	protected abstract void doRun() throws IOException;

    	protected abstract String identifyForLogging();
    }

    /**
     * Defines the synchronization logic for zone images: {@link #fetchSince(long)} fetches the
     * image records and schedules downloads of the image files into the sync storage path.
     * When {@link #merge()} is called, the image files are moved into the permanent storage
     * path and their image records are pointed at the moved files.
     */
    final static class ZoneImageFeedSyncAdapter extends AbstractFeedSyncAdapter<ZoneImage> {
        final VenueSyncManager manager;

        public ZoneImageFeedSyncAdapter(VenueSyncManager whoIsYouBetterCallItMyManager) {
            super(whoIsYouBetterCallItMyManager.mRealDealProvider,
                    whoIsYouBetterCallItMyManager.mServerDiffsProvider,
                    "zone_image",
                    DatabaseInterface.VenueInterface.FeedOnlyZoneImageInterface.ZONE_IMAGES_URI);
            this.manager = whoIsYouBetterCallItMyManager;
        }

        /**
         * true gives zone_images under the server-diffs path, false gives zone_images under the venue
         * storage path.
         */
        private File createZoneImagesPath(boolean sync) {
            return new File(sync ? manager.mSyncStoragePath : manager.mStoragePath, "zone_images");
        }

        @Override
        protected final AbstractFeedSyncAdapter.RecordSerializer<ZoneImage> createSerializer() {
            return new VenueSyncManager.ZoneImageFeedSyncAdapter.ZoneImageSerializer(this, getTableUri());
        }

        /**
         * Returns the first index whose element equals lookup, with null matching null, or -1. For
         * ["image/svg+xml", "image/png"] and "image/png" it returns 1.
         */
        final <T> int arrayIndexOf(T[] haystack, T lookup) {
            int index = 0;
            for (T t : haystack) {
                if (t == null ? lookup == null : t.equals(lookup)) {
                    return index;
                }
                ++index;
            }
            return -1;
        }

        /**
         * Keeps one image per zone, preferring the mime type listed earliest in {@code formats}.
         */
        private List<ZoneImage> filterForAcceptImageFormat(List<ZoneImage> images, String formats) {
            final String[] formatArray = formats.split(",");
            HashMap<String, List<ZoneImage>> zoneMap = new HashMap<String, List<ZoneImage>>();
            for (ZoneImage zi : images) {
                List<ZoneImage> zoneImages = zoneMap.get(zi.zoneId);
                if (zoneImages == null) {
                    zoneImages = new ArrayList<ZoneImage>();
                    zoneMap.put(zi.zoneId, zoneImages);
                }
                zoneImages.add(zi);
            }

            List<ZoneImage> finalCollector = new ArrayList<ZoneImage>();
            for (Map.Entry<String, List<ZoneImage>> entry : zoneMap.entrySet()) {
                List<ZoneImage> imagesList = entry.getValue();
                // sort each zone's images by format preference; unknown formats go last
                Collections.sort(imagesList, new Comparator<ZoneImage>() {
                    @Override
                    public int compare(ZoneImage zoneImage, ZoneImage zoneImage2) {
                        int i1 = arrayIndexOf(formatArray, zoneImage.mimeType);
                        int i2 = arrayIndexOf(formatArray, zoneImage2.mimeType);
                        if (i1 < 0) {
                            // Unknown types rank as formatArray.length (2 here), behind every listed
                            // type. Collections.sort is stable, so equally ranked images keep their
                            // feed order.
                            i1 = formatArray.length;
                        }
                        if (i2 < 0) {
                            i2 = formatArray.length;
                        }
                        return i1 > i2 ? 1 : (i1 == i2 ? 0 : -1);
                    }
                });
                finalCollector.add(imagesList.get(0));
            }
            // Equal sizes mean every zone arrived with exactly one image, so nothing was dropped.
            if (!images.isEmpty() && finalCollector.size() == images.size()) {
                Log.d("SYNC", "filterForAcceptImageFormat hack may no longer be needed; client seems to be fixed!");
            }
            return finalCollector;
        }

        @Override
        protected final List<ZoneImage> fetchSince(long lastModifiedTimeMillis) throws IOException {
        	FeedsZoneImagesURLBuilder builder = new FeedsZoneImagesURLBuilder(manager.mVenueUuid);
        	String imageTypesToLoad = PIMapsAccessor.getInstance().getImageTypesToLoad();
        	// The imageType parameter is sent only when a value is configured.
        	if (imageTypesToLoad != null) {
        		builder.parameters.put("imageType", imageTypesToLoad);
        	}
        	// Filtering happens before the downloads are scheduled, so only the kept image per zone is
        	// downloaded and stored.
        	List<ZoneImage> images = filterForAcceptImageFormat(
                    RequestorFactory.newRequestor(builder).fetchSinceAtPageNum(lastModifiedTimeMillis, 0),
                    "image/svg+xml,image/png");
            final File storagePath = createZoneImagesPath(true /* isServerDiff */);
            // The directory must exist before any queued download writes into it.
            FileUtils.mkdir(storagePath);
            for (ZoneImage zi : images) {
                scheduleDownload(new VenueSyncManager.DecoratedDownload(
                        manager,
                        new FileDownloadRequestor(storagePath, zi, manager.mVenueUuid)));
            }
            return new ArrayList<ZoneImage>(images);
        }

        private void scheduleDownload(VenueSyncManager.DecoratedDownload download) {
            // Counted up before execute, as in scheduleOtherFeeds, so doFetch also waits for the image
            // files.
            manager.mRequestLatch.countUp();
            manager.mExecutor.execute(download);
        }

        @Override
        public final void merge() throws IOException {
            final File dstDir = createZoneImagesPath(false /* isServerDiff */);
            FileUtils.mkdirs(dstDir);
            // The image tables are merged before the files move, so the filepath update below finds
            // the real-deal rows by name.
            new SimpleNonFeedTableMerger(
                    manager.mRealDealProvider,
                    manager.mServerDiffsProvider,
                    "image",
                    "image_id",
                    new String[] { "name", "encoding_type_id" }).merge(
            );
            new SimpleNonFeedTableMerger(
                    manager.mRealDealProvider,
                    manager.mServerDiffsProvider,
                    "image_encoding_type",
                    "image_encoding_type_id",
                    new String[] { "mime_type" }).merge(
            );
            final File syncDir = createZoneImagesPath(true /* isServerDiff */);
            for (File f : syncDir.listFiles()) {
                File outfile = new File(dstDir, f.getName());
                if (outfile.exists()) {
                    Log.w("SYNC", "Overwriting existing image " + outfile);
                } else {
                    Log.i("SYNC", "Moving image " + f.getName() + " to " + outfile.getParent());
                }
                // A failed rename throws and aborts doMerge's transaction. Files already moved stay in
                // dstDir.
                if (!f.renameTo(outfile)) {
                    throw new FileNotFoundException("Failed to rename into " + outfile);
                }
                // Same database doMerge began its transaction on, so these updates commit or roll back
                // together with the merges.
                final SQLiteDatabase db = manager.mRealDealProvider.getDatabaseHelper().getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("filepath", outfile.getAbsolutePath());
                // Matches image rows by file name. Zero or several matches are only logged; nothing is
                // thrown.
                int count = db.update(
                        "image",
                        values,
                        "name = ?",
                        new String[] { f.getName() });
                if (count != 1) {
                    Log.w("SYNC", "Unexpected result updating image filepath record: " + count + " records matched");
                }
            }
            // Clears the server-diffs table and the temporary image directory once every file has
            // moved.
            drain();
        }

        @Override
        public final void drain() throws IOException {
            super.drain();
            final File tempDir = createZoneImagesPath(true /* isServerDiff */);
            // Also runs on fetch failure, removing any downloads left in the server-diffs directory.
            FileUtils.deleteRecursively(tempDir);
        }

        /**
         * Maps a {@link ZoneImage} feed entry to its database columns.
         */
        static class ZoneImageSerializer
                extends AbstractFeedSyncAdapter.BaseFeedEntrySerializer<ZoneImage> {
            final VenueSyncManager.ZoneImageFeedSyncAdapter adapter;

            public ZoneImageSerializer(VenueSyncManager.ZoneImageFeedSyncAdapter adapter,
                    Uri table) {
                super(table);
                this.adapter = adapter;
            }

            @Override
            protected void map(ZoneImage data, ContentValues values) {
                super.map(data, values);
                // Stores the raw zone uuid string, not the uuidToLong value the other serializers write.
                values.put("zone_uuid", data.zoneId);
                values.put("name", data.name);
                // Sizes in feet go to the image_feet columns, and pixel width and height go to the
                // image_size_pixel columns.
                values.put("image_feet_x", data.feetWidth);
                values.put("image_feet_y", data.feetHeight);
                values.put("image_size_pixel_x", data.width);
                values.put("image_size_pixel_y", data.height);
                values.put("base_ratio_x", data.baseRatioX);
                values.put("base_ratio_y", data.baseRatioY);
                values.put("point1_pixel_x", data.point1PixelX);
                values.put("point1_pixel_y", data.point1PixelY);
                values.put("point2_pixel_x", data.point2PixelX);
                values.put("point2_pixel_y", data.point2PixelY);
                values.put("point3_pixel_x", data.point3PixelX);
                values.put("point3_pixel_y", data.point3PixelY);
                values.put("point4_pixel_x", data.point4PixelX);
                values.put("point4_pixel_y", data.point4PixelY);
                values.put("mime_type", data.mimeType);
                values.put("image_url", data.imageUrl);
                values.put("imageType", data.imageType);
                // The message is built only when the SYNC tag is loggable at level 3, so String.format is
                // skipped otherwise.
                if (Log.isLoggable("SYNC", android.util.Log.DEBUG)) {
                    Log.d("SYNC", String.format(
                            "saving image '%s'/%s (%s) as type %s",
                            data.name, data.mimeType, data.imageUrl, data.imageType)
                    );
                }
            }
        }
    }

    /** Run an operation that fetches and syncs data from a given feed */
    static class FeedSyncRunnable extends VenueSyncManager.SyncManagerTask {
        private final AbstractFeedSyncAdapter<?> mAdapter;

        public FeedSyncRunnable(VenueSyncManager manager, AbstractFeedSyncAdapter adapter) {
            super(manager);
            mAdapter = adapter;
        }

        /**
         * Calls fetchAndStore until it returns false. An exception ends the loop and is recorded by
         * run().
         */
        @Override
        protected void doRun() throws IOException {
            while (mAdapter.fetchAndStore());
        }

        @Override
        protected String identifyForLogging() {
            return (VenueSyncManager.FeedSyncRunnable.class.getSimpleName()
                    + "[" + mAdapter.getClass().getSimpleName() + "]");
        }
    }

    /**
     * Runs a file download as a sync task.
     */
    static class DecoratedDownload extends VenueSyncManager.SyncManagerTask {
    	private final FileDownloadRequestor downloadRequestor;

    	DecoratedDownload(VenueSyncManager manager,
    			FileDownloadRequestor downloadRequestor) {
    		super(manager);
    		this.downloadRequestor = downloadRequestor;
    	}

    	@Override
    	protected void doRun() throws IOException {
    		// Any exception from the download is collected by run(), and the latch is counted down
    		// either way.
    		downloadRequestor.doDownload();
    	}

    	@Override
    	protected String identifyForLogging() {
    		return (VenueSyncManager.DecoratedDownload.class.getSimpleName() + "-" + downloadRequestor
    				.toString());
    	}
    }
}
