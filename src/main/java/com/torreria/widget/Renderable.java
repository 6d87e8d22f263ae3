package com.torreria.widget;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Properties and operations for objects that draw and have width and height
 */
public interface Renderable {

    /**
     * The width when rendered, with a scale factor of 1.0.
     */
    public float getWidth();

    /**
     * The height when rendered, with a scale factor of 1.0.
     */
    public float getHeight();

    /**
     * Draw a part of the renderable inside a view
     * @param canvas Canvas to draw on
     * @param srcRegion The region of the renderable to draw inside of the view
     * @param dstRegion The bounds to draw inside, which are the bounds of the view
     */
    public void draw(Canvas canvas, RectF srcRegion, RectF dstRegion);

}
