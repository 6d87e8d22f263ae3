/*
 * Checks how renderables map a source rectangle of their content onto a destination rectangle of a
 * canvas. A Canvas subclass records translate, scale and picture calls as strings, and the
 * destination rectangles of bitmap draws, so the tests compare call sequences rather than pixels.
 * The first test draws an SVG-backed renderable directly and through a coordinate-scaling wrapper,
 * and requires both to produce identical calls. The second test draws a tiled renderable twice:
 * the tiles must cover the destination, and the second frame must not draw the wrapped renderable
 * again.
 */
package com.torreria.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.larvalabs.svgandroid.SVG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenderablesTest {

    /** Records the transforms and drawing calls made on it. */
    static class RecordingCanvas extends Canvas {
        /**
         * Each transform or picture call becomes one string in call order, so a whole sequence is
         * checked with a single assertEquals.
         */
        final List<String> ops = new ArrayList<>();
        final List<RectF> bitmapDestinations = new ArrayList<>();

        @Override
        public void translate(float dx, float dy) {
            ops.add("translate " + dx + "," + dy);
        }

        @Override
        public void scale(float sx, float sy) {
            // Only the x factor is written, so the recorded text treats every scale as equal on
            // both axes.
            ops.add("scale " + sx);
        }

        @Override
        public void drawPicture(Picture picture) {
            ops.add("picture");
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
            // A copy is stored, so later changes to the passed RectF cannot alter what was
            // recorded; the test unions these copies afterwards.
            bitmapDestinations.add(new RectF(dst));
        }
    }

    /**
     * An 800x600 recorded picture with bounds of the same size, so the SVG reports width 800 and
     * height 600.
     */
    private static SVG map() {
        Picture picture = new Picture();
        picture.beginRecording(800, 600).drawColor(0xff00ff00);
        picture.endRecording();
        return new SVG(picture, null, new RectF(0, 0, 800, 600));
    }

    @Test
    public void svgAndScalingRenderablesMapTheSourceRegionOntoTheDestination() {
        SVGRenderable svg = new SVGRenderable(map());
        assertEquals(800f, svg.getWidth(), 0f);
        RecordingCanvas canvas = new RecordingCanvas();
        // Worked numbers: a 400x300 source drawn into 200x150 gives scale 0.5, and the translation
        // is dst.left minus src.left times the scale, 0 - 100*0.5 = -50, so source point 100 lands
        // at destination 0.
        svg.draw(canvas, new RectF(100, 100, 500, 400), new RectF(0, 0, 200, 150));
        assertEquals(List.of("translate -50.0,-50.0", "scale 0.5", "picture"), canvas.ops);

        // Factor 2 doubles the reported size, so height 600 becomes 1200.
        CoordinateScalingRenderable scaled = new CoordinateScalingRenderable(svg, 2f);
        assertEquals(1200f, scaled.getHeight(), 0f);
        RecordingCanvas scaledCanvas = new RecordingCanvas();
        // The source region is in doubled coordinates (200..1000 is 100..500 times 2), so the
        // wrapped SVG must receive exactly the calls of the direct draw above.
        scaled.draw(scaledCanvas, new RectF(200, 200, 1000, 800), new RectF(0, 0, 200, 150));
        assertEquals(canvas.ops, scaledCanvas.ops);
    }

    @Test
    public void tiledRenderableCoversTheDestinationAndReusesItsTiles() {
        // A one-element array, so the anonymous Renderable can increment a counter held by this
        // method.
        final int[] baseDraws = new int[1];
        Renderable base = new Renderable() {
            @Override
            public float getWidth() {
                return 800;
            }

            @Override
            public float getHeight() {
                return 600;
            }

            @Override
            public void draw(Canvas canvas, RectF srcRegion, RectF dstRegion) {
                baseDraws[0]++;
            }
        };
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = 480;
        metrics.heightPixels = 800;
        metrics.density = 1f;
        metrics.densityDpi = 160;
        TiledRenderable tiled = new TiledRenderable(base, metrics);
        RectF dst = new RectF(0, 0, 800, 600);

        RecordingCanvas canvas = new RecordingCanvas();
        tiled.draw(canvas, new RectF(0, 0, 800, 600), dst);
        // The union starts from the first tile, so no empty rectangle takes part; get(0) throws if
        // no tile was drawn, which also fails the test.
        RectF covered = new RectF(canvas.bitmapDestinations.get(0));
        for (RectF tile : canvas.bitmapDestinations) {
            covered.union(tile);
        }
        // Equality means the tiles together span exactly 0,0 to 800,600, with none reaching
        // outside.
        assertEquals(dst, covered);
        int drawsForFirstFrame = baseDraws[0];
        // There must be at least one draw of the base renderable for each tile drawn.
        assertTrue(drawsForFirstFrame >= canvas.bitmapDestinations.size());

        // A second frame with the same regions must reuse the tiles already rendered, leaving the
        // base draw count unchanged.
        tiled.draw(new RecordingCanvas(), new RectF(0, 0, 800, 600), dst);
        assertEquals(drawsForFirstFrame, baseDraws[0]);
    }
}
