package com.torreria.widget;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;

import com.larvalabs.svgandroid.SVG;

/**
 * Renders perfectly sharp SVG content at any zoom level.
 */
public class SVGRenderable implements Renderable {

    private final SVG mSVG;
    private final Picture mPicture;
    private final RectF mBounds = new RectF();

    public SVGRenderable(SVG svg) {
        mSVG = svg;
        // The bounds must be read before any width or height is asked for, since both come from
        // them alone.
        getBounds(mSVG, mBounds);
        mPicture = svg.getPicture();
    }

    /**
     * Uses the SVG's bounds if present, otherwise its limits.
     */
    private static void getBounds(SVG svg, RectF out) {
        RectF bounds = svg.getBounds();
        RectF limits = svg.getLimits();
        System.out.println("bounds=" + bounds + "; limits=" + limits);
        // If both bounds and limits are null, set is handed null.
        if (bounds != null) {
            out.set(bounds);
        } else {
            out.set(limits);
        }
    }

    @Override
    public float getWidth() {
        return mBounds.width();
    }

    @Override
    public float getHeight() {
        return mBounds.height();
    }

    @Override
    public void draw(Canvas canvas, RectF src, RectF bounds) {
        canvas.save();
        // Only the width ratio is used, so a destination with a different aspect ratio is drawn
        // with uniform scaling and may overflow vertically.
        float scale = bounds.width() / src.width();
        // Translation is applied before scaling, so the offset is in destination pixels; with
        // scale 2 and src.left 50, the picture shifts left by 100.
        canvas.translate(-src.left * scale + bounds.left, -src.top * scale + bounds.top);
        canvas.scale(scale, scale);
        canvas.drawPicture(mPicture);
        canvas.restore();
    }

}
