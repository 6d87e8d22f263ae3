package com.torreria.feeds.client.model.maps;

import com.torreria.feeds.client.model.FeedEntry;

/**
 * A zone image represents a single image in the venue series. The image
 * represents what the user can see and a visualation of a zone. This object
 * contains the necessary points in the image to map out a POI. An image can
 * contain all of the places for a selected zone. The zone may be referenced
 * from a ZoneImage.
 */
public class ZoneImage extends FeedEntry {
    
    /**
     * The starting value of imageType on every new ZoneImage.
     */
    public static final String DEFAULT_IMAGE_TYPE = "DEFAULT";
    
    public String zoneId;
    public float feetWidth;
    public float feetHeight;
    public float width;
    public float height;
    public float baseRatioX;
    public float baseRatioY;
    public float point1PixelX;
    public float point1PixelY;
    public float point2PixelX;
    public float point2PixelY;
    public float point3PixelX;
    public float point3PixelY;
    public float point4PixelX;
    public float point4PixelY;
    public String mimeType;
    public String imageUrl;
    /**
     * Starts at the default, but copying from another ZoneImage replaces it, null included.
     */
    public String imageType = DEFAULT_IMAGE_TYPE;
    
    @Override
    public void copy(FeedEntry feedEntry) {
        super.copy(feedEntry);
        if (feedEntry instanceof ZoneImage) {
            ZoneImage that = (ZoneImage) feedEntry;
            this.zoneId = that.zoneId;
            this.feetWidth = that.feetWidth;
            this.feetHeight = that.feetHeight;
            this.width = that.width;
            this.height = that.height;
            this.baseRatioX = that.baseRatioX;
            this.baseRatioY = that.baseRatioY;
            this.point1PixelX = that.point1PixelX;
            this.point1PixelY = that.point1PixelY;
            this.point2PixelX = that.point2PixelX;
            this.point2PixelY = that.point2PixelY;
            this.point3PixelX = that.point3PixelX;
            this.point3PixelY = that.point3PixelY;
            this.point4PixelX = that.point4PixelX;
            this.point4PixelY = that.point4PixelY;
            this.mimeType = that.mimeType;
            this.imageUrl = that.imageUrl;
            this.imageType = that.imageType;
        }
    }
}
