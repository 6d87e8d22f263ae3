package com.torreria.content.feeds;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.torreria.android.api.PIMapsAccessor;
import com.torreria.feeds.client.model.maps.ZoneImage;
import com.torreria.net.requestor.FileDownloadRequestor;
import com.torreria.net.requestor.RequestorFactory;
import com.torreria.net.url.FeedsZoneImagesURLBuilder;
import com.torreria.utils.FileUtils;
import com.torreria.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Defines the synchronization logic for zone images: {@link #fetchSince(long)} fetches the
 * image records and schedules downloads of the image files into the sync storage path.
 * When {@link #merge()} is called, the image files are moved into the permanent storage
 * path and their image records are pointed at the moved files.
 */
final class VenueSyncManager$ZoneImageFeedSyncAdapter extends AbstractFeedSyncAdapter<ZoneImage> {
    final VenueSyncManager manager;

    public VenueSyncManager$ZoneImageFeedSyncAdapter(VenueSyncManager whoIsYouBetterCallItMyManager) {
        super(whoIsYouBetterCallItMyManager.mRealDealProvider,
                whoIsYouBetterCallItMyManager.mServerDiffsProvider,
                "zone_image",
                DatabaseInterface$VenueInterface$FeedOnlyZoneImageInterface.ZONE_IMAGES_URI);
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
    protected final AbstractFeedSyncAdapter$RecordSerializer<ZoneImage> createSerializer() {
        return new VenueSyncManager$ZoneImageFeedSyncAdapter$ZoneImageSerializer(this, getTableUri());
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
            scheduleDownload(new VenueSyncManager$DecoratedDownload(
                    manager,
                    new FileDownloadRequestor(storagePath, zi, manager.mVenueUuid)));
        }
        return new ArrayList<ZoneImage>(images);
    }

    private void scheduleDownload(VenueSyncManager$DecoratedDownload download) {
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
}
