package com.torreria.widget;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Renders a base renderable scaled up or down by some factor.
 */
public class CoordinateScalingRenderable implements Renderable {

    private final Renderable mBase;
    private final float mScale;
    private final RectF mTmpRect = new RectF();

    public CoordinateScalingRenderable(Renderable base, float scale) {
        mBase = base;
        mScale = scale;
    }

    @Override
    public float getWidth() {
        return mBase.getWidth() * mScale;
    }

    @Override
    public float getHeight() {
        return mBase.getHeight() * mScale;
    }

    @Override
    public void draw(final Canvas canvas, final RectF srcRegion, final RectF dstRegion) {
        // The base is drawn in its own unscaled coordinates, so the source region is divided by
        // the scale; with scale 2, a request for 0..200 becomes 0..100 of the base. A zero scale
        // divides by zero.
        mTmpRect.set(
                srcRegion.left / mScale,
                srcRegion.top / mScale,
                srcRegion.right / mScale,
                srcRegion.bottom / mScale);
        mBase.draw(canvas, mTmpRect, dstRegion);
    }

}
