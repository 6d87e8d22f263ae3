/*
 * Immutable point on a zone map image, in map pixels, produced from coordinates by the zone's
 * interpolation.
 */
package com.torreria.maps;

/**
 * A position on a zone's map image, in map pixels.
 */
public class PIMapLocation {

    private final float mMapX;
    private final float mMapY;

    public PIMapLocation(float mapX, float mapY) {
        mMapX = mapX;
        mMapY = mapY;
    }

    public float getMapX() {
        return mMapX;
    }

    public float getMapY() {
        return mMapY;
    }
}
