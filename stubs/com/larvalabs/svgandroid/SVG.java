/*
 * Stand-in for svg-android's com.larvalabs.svgandroid.SVG (no registry serves svg-android): the
 * parsed picture of an SVG document with its bounds and limits, the members SVGRenderable calls.
 */
package com.larvalabs.svgandroid;

import android.graphics.Picture;
import android.graphics.RectF;

public class SVG {

    private final Picture picture;
    private final RectF bounds;
    private final RectF limits;

    public SVG(Picture picture, RectF bounds, RectF limits) {
        this.picture = picture;
        this.bounds = bounds;
        this.limits = limits;
    }

    public Picture getPicture() {
        return picture;
    }

    /** The document's declared bounds, or null. */
    public RectF getBounds() {
        return bounds;
    }

    /** The extent of what the picture draws. */
    public RectF getLimits() {
        return limits;
    }
}
