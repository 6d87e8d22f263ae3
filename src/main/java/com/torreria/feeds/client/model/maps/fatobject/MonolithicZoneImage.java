package com.torreria.feeds.client.model.maps.fatobject;

import com.torreria.feeds.client.model.FeedEntry;
import com.torreria.feeds.client.model.maps.ZoneImage;

/**
 * This is a mutable object that is keeps it's state and does not update
 * unconditionally.
 */
public class MonolithicZoneImage extends ZoneImage {
    
    public byte[] imageData;
    
    /**
     * Creates a new MonolithicZoneImage wrapper for the {@link ZoneImage} given.
     * This object assumes the package defining object is complete.
     * @param zoneImage the object to wrap
     * @return {@link MonolithicZoneImage} a valid object; never null
     */
    public static MonolithicZoneImage from(ZoneImage zoneImage) {
        MonolithicZoneImage monolithicZoneImage = new MonolithicZoneImage();
        monolithicZoneImage.copy(zoneImage);
        return monolithicZoneImage;
    }
    
    private MonolithicZoneImage() {}
    
    @Override
    public void copy(FeedEntry feedEntry) {
        super.copy(feedEntry);
        if (feedEntry instanceof MonolithicZoneImage) {
            MonolithicZoneImage that = (MonolithicZoneImage) feedEntry;

            // A null source array clears this image's data.
            if (that.imageData == null) {
                imageData = null;
            } else {
                // The buffer is reused when the lengths match. For example, copying 100 bytes into
                // an existing 100-byte array allocates nothing, while 100 into 50 allocates a new
                // array first.
                if (imageData == null || imageData.length != that.imageData.length)
                    imageData = new byte[that.imageData.length];
                // Copying imageData.length bytes is safe because the code above made that length
                // equal to the source's length.
                System.arraycopy(that.imageData, 0, imageData, 0, imageData.length);
            }
        }
    }
}
