/*
 * Points the feed at one venue's zone images and refuses a null or empty venue.
 */
package com.torreria.net.url;

import com.torreria.utils.ParameterCheck;

/**
 * URL of a venue's zone images feed: VENUEID/zone_images, with an optional imageType parameter.
 */
public class FeedsZoneImagesURLBuilder extends FeedsURLBuilder {

    public FeedsZoneImagesURLBuilder(String venueUUID) {
        super(venueUUID);
    }

    @Override
    public void onPrepareURL() {
        super.onPrepareURL();
        ParameterCheck.throwIfNullOrEmpty("venueUUID", venueUUID);
        // Replaces the bare venueUUID path that super set; as an encoded path, venue abc gives
        // abc/zone_images as two segments.
        setQualifiers(venueUUID + "/zone_images");
    }
}
