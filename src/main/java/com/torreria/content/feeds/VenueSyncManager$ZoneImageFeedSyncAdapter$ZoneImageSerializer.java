package com.torreria.content.feeds;

import android.content.ContentValues;
import android.net.Uri;

import com.torreria.feeds.client.model.maps.ZoneImage;
import com.torreria.utils.Log;

/**
 * Maps a {@link ZoneImage} feed entry to its database columns.
 */
class VenueSyncManager$ZoneImageFeedSyncAdapter$ZoneImageSerializer
        extends AbstractFeedSyncAdapter$BaseFeedEntrySerializer<ZoneImage> {
    final VenueSyncManager$ZoneImageFeedSyncAdapter adapter;

    public VenueSyncManager$ZoneImageFeedSyncAdapter$ZoneImageSerializer(VenueSyncManager$ZoneImageFeedSyncAdapter adapter,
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
        if (Log.isLoggable("SYNC", 3)) {
            Log.d("SYNC", String.format(
                    "saving image '%s'/%s (%s) as type %s",
                    data.name, data.mimeType, data.imageUrl, data.imageType)
            );
        }
    }
}
