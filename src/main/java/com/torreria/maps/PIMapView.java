/*
 * Custom view holding the zone it shows, a scale and a projection. The inner projection reads the
 * view's live scale, scroll and zone on each call, so its results follow any change to them and it
 * needs no updating of its own.
 */
package com.torreria.maps;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view showing one zone of a venue map, scaled and scrolled; its projection turns map pixels
 * into view pixels and coordinates into map pixels.
 */
public class PIMapView extends View {

    private PIMapVenueZone mCurrentZone;
    /**
     * 1 means one view pixel per map pixel.
     */
    private float mScale = 1f;
    private final PIMapViewProjection mProjection = new PIMapViewProjection();

    public PIMapView(Context context) {
        super(context);
    }

    public PIMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PIMapVenueZone getCurrentZone() {
        return mCurrentZone;
    }

    /**
     * A null zone is accepted here, but fromCoordinates then throws until a zone is set.
     */
    public void setCurrentZone(PIMapVenueZone zone) {
        mCurrentZone = zone;
        invalidate();
    }

    /** View pixels per map pixel. */
    public void setScale(float scale) {
        // Zero or a negative scale is rejected before the field changes.
        if (scale <= 0) {
            throw new IllegalArgumentException("scale must be positive");
        }
        mScale = scale;
        invalidate();
    }

    public PIMapViewProjection getProjection() {
        return mProjection;
    }

    /** Map to view projection of this view at its current zone, scale and scroll. */
    public class PIMapViewProjection {

        public PointF getViewPoint(int mapX, int mapY, PointF out) {
            PointF point = out != null ? out : new PointF();
            // Example: map point (100, 50) at scale 2 with scroll (30, 0) gives view point (170,
            // 100). When out is given it is filled and returned, so callers avoid an allocation
            // per point.
            point.set(mapX * mScale - getScrollX(), mapY * mScale - getScrollY());
            return point;
        }

        public PIMapLocation fromCoordinates(double latitude, double longitude) {
            if (mCurrentZone == null) {
                throw new IllegalStateException("no zone shown");
            }
            return mCurrentZone.toMapLocation(latitude, longitude);
        }
    }
}
