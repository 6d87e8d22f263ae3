/*
 * Stand-in for svg-android's com.larvalabs.svgandroid.SVGParser (no registry serves svg-android):
 * getSVGFromString, the member the store detail screen calls. A plain renderer: it reads the
 * document's size (width/height, else viewBox) and draws its <rect> elements with their fill
 * colours into the picture; other elements are not drawn.
 */
package com.larvalabs.svgandroid;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.RectF;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SVGParser {

    private static final Pattern RECT = Pattern.compile("<rect\\b([^>]*)>");

    public static SVG getSVGFromString(String svg) {
        Matcher root = Pattern.compile("<svg\\b([^>]*)>").matcher(svg);
        if (!root.find()) {
            // This stub fails here with IllegalArgumentException, and on a bad number below with
            // NumberFormatException, where svg-android reports parse failures as
            // SVGParseException.
            throw new IllegalArgumentException("not an SVG document");
        }
        String rootAttributes = root.group(1);
        float width = number(rootAttributes, "width", -1);
        float height = number(rootAttributes, "height", -1);
        String viewBox = attribute(rootAttributes, "viewBox");
        if ((width < 0 || height < 0) && viewBox != null) {
            String[] box = viewBox.trim().split("[\\s,]+");
            width = Float.parseFloat(box[2]);
            height = Float.parseFloat(box[3]);
        }
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording((int) Math.ceil(width), (int) Math.ceil(height));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF limits = null;
        Matcher rect = RECT.matcher(svg);
        while (rect.find()) {
            String a = rect.group(1);
            RectF r = new RectF(number(a, "x", 0), number(a, "y", 0), 0, 0);
            r.right = r.left + number(a, "width", 0);
            r.bottom = r.top + number(a, "height", 0);
            String fill = attribute(a, "fill");
            // A fill of none makes Color.parseColor throw IllegalArgumentException in this stub,
            // where svg-android leaves such a rect unfilled.
            paint.setColor(fill == null ? Color.BLACK : Color.parseColor(fill));
            canvas.drawRect(r, paint);
            if (limits == null) {
                limits = new RectF(r);
            } else {
                limits.union(r);
            }
        }
        picture.endRecording();
        return new SVG(picture, new RectF(0, 0, width, height), limits == null ? new RectF() : limits);
    }

    private static String attribute(String attributes, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(attributes);
        return m.find() ? m.group(1) : null;
    }

    private static float number(String attributes, String name, float otherwise) {
        String value = attribute(attributes, name);
        return value == null ? otherwise : Float.parseFloat(value.replaceAll("[a-z%]+$", ""));
    }
}
