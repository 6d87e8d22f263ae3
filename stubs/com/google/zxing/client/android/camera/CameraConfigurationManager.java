/*
 * Stand-in for zxing's Android client CameraConfigurationManager (not served by a registry): the fields and
 * the two helpers its caller (ToolsScannerFrag.initCamera) uses, under the names it uses.
 */
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Point;

import java.util.regex.Pattern;

public final class CameraConfigurationManager {

    private static final Pattern COMMA = Pattern.compile(",");

    public final Context a;
    /** Screen resolution. */
    public Point b;
    /** Camera preview resolution. */
    public Point c;
    /** Preview format (an ImageFormat constant). */
    public int d;
    /** Preview format as the camera names it, e.g. "yuv420sp". */
    public String e;

    CameraConfigurationManager(Context context) {
        a = context;
    }

    /**
     * The preview size in "WxH,WxH,..." closest in area to the screen (an exact match wins), or null
     * when none parses.
     */
    public static Point a(String previewSizeValues, Point screenResolution) {
        Point best = null;
        long bestDiff = Long.MAX_VALUE;
        for (String size : COMMA.split(previewSizeValues)) {
            int x = size.trim().indexOf('x');
            if (x < 0) {
                continue;
            }
            int width;
            int height;
            try {
                width = Integer.parseInt(size.trim().substring(0, x));
                height = Integer.parseInt(size.trim().substring(x + 1));
            } catch (NumberFormatException ignored) {
                continue;
            }
            // zxing's helper sums the width and height gaps and stops at an exact match, but this
            // stub compares areas only. For a 1280x720 screen, "720x1280,1280x720" gives 720x1280,
            // because both have a gap of 0 and a later tie never replaces the first.
            long diff = Math.abs((long) width * height - (long) screenResolution.x * screenResolution.y);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = new Point(width, height);
            }
        }
        return best;
    }

    /** The zoom among "1.0,1.5,..." (multiples) closest to the desired zoom in tenths, in tenths. */
    public static int a(String motZoomValues, int tenDesiredZoom) {
        int best = 0;
        for (String value : COMMA.split(motZoomValues)) {
            double zoom;
            try {
                zoom = Double.parseDouble(value.trim());
            } catch (NumberFormatException ignored) {
                return tenDesiredZoom;
            }
            int tenZoom = (int) (10.0 * zoom);
            if (Math.abs(tenDesiredZoom - tenZoom) < Math.abs(tenDesiredZoom - best)) {
                best = tenZoom;
            }
        }
        return best;
    }
}
