/*
 * Holds one map zone's scale and two reference corners, each a pixel with its latitude and
 * longitude. It maps coordinates to map pixels by linear interpolation on each axis, longitude to
 * x and latitude to y.
 */
package com.torreria.maps;

import android.graphics.PointF;

/**
 * One zone (floor) of a venue map: its scale in feet per map pixel and two opposite corners of its
 * map image with their coordinates, which place any latitude/longitude on the map.
 */
public class PIMapVenueZone {

    private final String mUUID;
    private final double mFeetPerPixelX;
    private final double mFeetPerPixelY;
    private final PointF mPixel1;
    private final double mLat1;
    private final double mLng1;
    private final PointF mPixel3;
    private final double mLat3;
    private final double mLng3;

    public PIMapVenueZone(String uuid, double feetPerPixelX, double feetPerPixelY,
            PointF pixel1, double lat1, double lng1, PointF pixel3, double lat3, double lng3) {
        // Equal latitudes or longitudes would make a divisor in toMapLocation zero, so such
        // corners are refused here.
        if (lat1 == lat3 || lng1 == lng3) {
            throw new IllegalArgumentException("the two reference corners must differ in latitude and longitude");
        }
        mUUID = uuid;
        mFeetPerPixelX = feetPerPixelX;
        mFeetPerPixelY = feetPerPixelY;
        // The points are copied, so later changes to the caller's PointF objects do not move the
        // reference corners.
        mPixel1 = new PointF(pixel1.x, pixel1.y);
        mLat1 = lat1;
        mLng1 = lng1;
        mPixel3 = new PointF(pixel3.x, pixel3.y);
        mLat3 = lat3;
        mLng3 = lng3;
    }

    public String getUUID() {
        return mUUID;
    }

    public double getFeetPerPixelX() {
        return mFeetPerPixelX;
    }

    public double getFeetPerPixelY() {
        return mFeetPerPixelY;
    }

    /** The map position of a latitude/longitude, interpolated between the reference corners. */
    public PIMapLocation toMapLocation(double latitude, double longitude) {
        // Example: pixel1.x = 0 at longitude 10 and pixel3.x = 1000 at longitude 11; longitude
        // 10.25 gives 0 + 0.25 / 1 * 1000 = 250. Coordinates outside the corners extrapolate past
        // the image edges.
        float x = (float) (mPixel1.x + (longitude - mLng1) / (mLng3 - mLng1) * (mPixel3.x - mPixel1.x));
        // Same interpolation on latitude; the sign of pixel3.y minus pixel1.y decides which way y
        // grows with latitude.
        float y = (float) (mPixel1.y + (latitude - mLat1) / (mLat3 - mLat1) * (mPixel3.y - mPixel1.y));
        return new PIMapLocation(x, y);
    }
}
