package com.torreria.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torreria.utils.Log;
import com.torreria.utils.LruCache;

import java.util.ArrayList;

/**
 * Draws a base renderable in tiles at whatever zoom level is requested. Makes use of a caching
 * scheme so that repeated requests for the same tiles don't require re-rasterizing.
 */
public class TiledRenderable implements Renderable {

    private static final String TAG = TiledRenderable.class.getSimpleName();
    private static final boolean VISUAL_DEBUG = false;
    private static final boolean TILE_PERFORMANCE_DEBUG = false;
    private static final String VISUAL_DEBUG_TAG = "VISUAL";
    private static Paint sDebugTextPaint;
    private static float sDebugTextFontSize;
    private static final int DEBUG_TEXT_FONT_SIZE_SP = 10;
    private static final int TILE_OVERLAP_DP = 1;
    private static final int TILE_HEIGHT_DP_SMALL_DEVICE = 200;
    private static final int TILE_WIDTH_DP_SMALL_DEVICE = 200;
    private static final int TILE_HEIGHT_DP_LARGE_DEVICE = 400;
    private static final int TILE_WIDTH_DP_LARGE_DEVICE = 400;

    static int sTileWidth;
    static int sTileHeight;
    static int sTileOverlap;
    private static boolean sStaticComputation;

    final Renderable mBase;

    private final ArrayList<Tile> mTmpTileArray = new ArrayList<Tile>();
    private final Rect mTmpTileSrc = new Rect();
    private final RectF mTmpTileDst = new RectF();
    private final RectF mTmpTileDstOrig = new RectF();
    private final Paint mTilePaint;
    private final Tiler mTiler;

    private boolean mZoomLevelsLocked;
    private int mZoomLevelsLockedAt;
    private int mLastZoomLevel;

    public TiledRenderable(final Renderable base, final DisplayMetrics metrics) {
        //calculate the size of the device
        int screenHeightInPixels = metrics.heightPixels;
        int screenWidthInPixels = metrics.widthPixels;
        float densityDpi = metrics.density;
        // The smallest side in dp decides the tile size: 600dp or more counts as a large device.
        float smallestScreenWidth = (float)Math.min((double)
                (screenWidthInPixels / densityDpi), (double)(screenHeightInPixels / densityDpi));
        if (Log.isLoggable(VISUAL_DEBUG_TAG, android.util.Log.DEBUG)) {
            Log.d(TAG, "smallestWidth --> " + String.valueOf(smallestScreenWidth));
        }
        //determine the size of the tiles
        if (smallestScreenWidth >= 600) { //large device
            // Tile sizes are static and computed only once, so whichever device class is seen
            // first fixes them for every later instance.
            computeStaticSizesIfNecessary(metrics,
                    TILE_WIDTH_DP_LARGE_DEVICE, TILE_HEIGHT_DP_LARGE_DEVICE);
        } else { //small device
            computeStaticSizesIfNecessary(metrics,
                    TILE_WIDTH_DP_SMALL_DEVICE, TILE_HEIGHT_DP_SMALL_DEVICE);
        }
        mBase = base;
        // The tiler reads the static tile sizes, so it must be built after they are computed.
        mTiler = new EfficientReuseTiler(this, metrics);
        mTilePaint = new Paint();
        mTilePaint.setDither(false);
        mTilePaint.setFilterBitmap(true);
        // The debug paint is shared and created at most once, and only while debug logging is on.
        if (Log.isLoggable(VISUAL_DEBUG_TAG, android.util.Log.DEBUG) && sDebugTextPaint == null) {
            sDebugTextPaint = new Paint();
            sDebugTextPaint.setColor(0xff0000ff);
            sDebugTextPaint.setAntiAlias(true);
            sDebugTextPaint.setTextSize(sDebugTextFontSize);
            sDebugTextPaint.setStyle(Paint.Style.STROKE);
        }
    }

    private static void computeStaticSizesIfNecessary(DisplayMetrics metrics, int tileWidthDP,
                                                      int tileHeightDP) {
        if (!sStaticComputation) {
            sTileWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    tileWidthDP, metrics));
            sTileHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    tileHeightDP, metrics));
            sTileOverlap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    TILE_OVERLAP_DP, metrics));
            sStaticComputation = true;

            if (Log.isLoggable(VISUAL_DEBUG_TAG, android.util.Log.DEBUG)) {
                Log.d(TAG, "TileWidth after converting from DP to PX --> " +
                        String.valueOf(sTileWidth));
                Log.d(TAG, "TileHeight after converting from DP to PX --> " +
                        String.valueOf(sTileHeight));
                // The debug font size is set only inside the first computation, and only if
                // logging was on then.
                sDebugTextFontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        DEBUG_TEXT_FONT_SIZE_SP, metrics);
            }
        }
    }

    @Override
    public float getWidth() {
        return mBase.getWidth();
    }

    @Override
    public float getHeight() {
        return mBase.getHeight();
    }

    /**
     * Locks the zoom levels for this renderable, which causes all future requests to draw at the
     * zoom level that was previously used for the last request.
     */
    public void setZoomLevelsLocked(boolean zoomLevelsLocked) {
        // The locked level is captured only when the lock state actually changes, so repeated
        // calls with the same value keep the earlier level.
        if (mZoomLevelsLocked != zoomLevelsLocked) {
            mZoomLevelsLockedAt = mLastZoomLevel;
            mZoomLevelsLocked = zoomLevelsLocked;
        }
    }

    /**
     * Rounds log2 of the scale: 3 gives 2 (that is, 4x) and 0.3 gives -2. A scale of zero or below
     * gives NaN or infinity, and casting that to int yields 0 or an extreme value.
     */
    private static int nearestPowerOf2(float f) {
        double exp = Math.log(f) / Math.log(2.0);
        return (int)Math.round(exp);
    }

    private int determineZoomLevel(float scale) {
        return mZoomLevelsLocked ? mZoomLevelsLockedAt : nearestPowerOf2(scale);
    }

    @Override
    public void draw(Canvas canvas, RectF srcRegion, RectF dstRegion) {
        //1. find the zoom level
        float scale = dstRegion.width() / srcRegion.width();
        int zoomLevel = determineZoomLevel(scale);
        // The remaining factor between the requested scale and the tile zoom level; scale 3 at
        // level 2 gives 0.75.
        float zoomLevelCoeff = scale / (float) Math.pow(2, zoomLevel);

        //2. get the tile(s) to draw
        mTmpTileArray.clear();
        // Tiles are returned in zoomed coordinates at this level, and the loop maps them back with
        // the remaining factor.
        mTiler.satisfyDrawRequestWithTiles(srcRegion, zoomLevel, mTmpTileArray);

        //3. draw
        mLastZoomLevel = zoomLevel;
        // Despite the names, these are the x and y translations from source to destination, the
        // same as in the SVG renderer.
        float zoomLevelCoeffX = -srcRegion.left * scale + dstRegion.left;
        float zoomLevelCoeffY = -srcRegion.top * scale + dstRegion.top;
        RectF adjDstRect = mTmpTileDst;
        RectF origDstRect = mTmpTileDstOrig;
        int tileArraySize = mTmpTileArray.size();
        for (int i = 0; i < tileArraySize; i++) {
            Tile tile = mTmpTileArray.get(i);
            Rect tileRect = tile.key.rect;
            adjDstRect.set(
                tileRect.left * zoomLevelCoeff,
                tileRect.top * zoomLevelCoeff,
                tileRect.right * zoomLevelCoeff,
                tileRect.bottom * zoomLevelCoeff
            );
            adjDstRect.offset(zoomLevelCoeffX, zoomLevelCoeffY);
            Rect adjSrcRect;
            // A tile wholly inside the view is drawn whole, so no source rectangle is built.
            if (dstRegion.contains(adjDstRect)) { //optimization: no need for adjusted src rect
                adjSrcRect = null;
            } else { //only use a fraction of the source tile
                adjSrcRect = mTmpTileSrc;
                origDstRect.set(adjDstRect); //save original
                // Clipping the destination to the view and then trimming the tile source by the
                // clipped amount, divided back by the factor, keeps partial tiles from spilling
                // outside the view. The int casts can drop up to one pixel.
                adjDstRect.intersect(dstRegion);
                adjSrcRect.set(
                    (int)((adjDstRect.left - origDstRect.left) / zoomLevelCoeff),
                    (int)((adjDstRect.top - origDstRect.top) / zoomLevelCoeff),
                    tileRect.width() - (int)((origDstRect.right - adjDstRect.right) / zoomLevelCoeff),
                    tileRect.height() - (int)((origDstRect.bottom - adjDstRect.bottom) / zoomLevelCoeff)
                );
            }
            canvas.drawBitmap(tile.tile, adjSrcRect, adjDstRect, mTilePaint);

            if (Log.isLoggable(VISUAL_DEBUG_TAG, android.util.Log.DEBUG)) {
                //print the tile number
                String sTileNumber = "tile #" + i;
                float textWidth = sDebugTextPaint.measureText(sTileNumber);
                canvas.drawText(sTileNumber, adjDstRect.right - textWidth,
                        adjDstRect.top + sDebugTextFontSize, sDebugTextPaint);
                //print the current coordinates of the original canvas associated to the tile
                canvas.drawText(toStringRect(adjSrcRect) + " => ", adjDstRect.left, adjDstRect.bottom -
                        sDebugTextFontSize, sDebugTextPaint);
                //print the current coordinates of the adjusted canvas associated to the tile
                canvas.drawText("  " + toStringRect(adjDstRect), adjDstRect.left, adjDstRect.bottom,
                        sDebugTextPaint);
            }
        }
    }

    private static String toStringRect(Rect r) {
        return r == null ? "null" : r.width() + "x" + r.height() + "+" + r.left + "+" + r.top;
    }

    private static String toStringRect(RectF r) {
        return r == null ? "null" : r.width() + "x" + r.height() + "+" + r.left + "+" + r.top;
    }

    /**
     * Rasterizes the base region into the tile bitmap; the bitmap size comes from the key
     * rectangle.
     */
    final void drawTile(TileKey key, Tile tile, RectF srcRegion) {
        int tileWidth = key.rect.width();
        int tileHeight = key.rect.height();
        Bitmap bitmap = tile.tile;
        Canvas canvas = new Canvas(bitmap);
        /* Clear the bitmap first, since a reused tile still holds its previous content. */
        canvas.drawColor(0xffffffff);
        RectF dstRegion = new RectF(0, 0, tileWidth, tileHeight);
        mBase.draw(canvas, srcRegion, dstRegion);
        if (Log.isLoggable(VISUAL_DEBUG_TAG, android.util.Log.DEBUG)) {
            String text = "zoom:" + key.zoomLevel + ",xy:" + srcRegion.left + "," + srcRegion.top;
            canvas.drawRect(dstRegion, sDebugTextPaint);
            canvas.drawText(text, 0, sDebugTextFontSize, sDebugTextPaint);
        }
    }

    /**
     * A tiler that stores as many tiles as possible in order to re-use them in the future.
     * This is very efficient for many different use cases, but requires a lot of memory.
     */
    static class EfficientReuseTiler implements Tiler {

        final TiledRenderable renderable;

        private final TileKey mTmpTileKey;

        private final Rect mTmpTiledSrcRect;

        private final LruCache<TileKey, Tile> mTiles;

        private final TileIntersectionTester mIntersector;

        private int numOfAvailableTiles;

        public EfficientReuseTiler(TiledRenderable renderable, DisplayMetrics metrics) {
            this.renderable = renderable;
            this.mTmpTileKey = new TileKey();
            this.mTmpTiledSrcRect = new Rect();
            //characterize the number of available tiles to be used according to the size of the display
            calculateNumberOfTilesAvailable(metrics);
            // The LRU capacity is the tile count; once full, bitmaps are recycled instead of
            // allocated.
            this.mTiles = new LruCache<TileKey, Tile>(this.numOfAvailableTiles);
            this.mIntersector = new TileIntersectionTester();
        }

        /**
         * The number of available tiles is twice the number of tiles covering the display,
         * plus the number of tiles along its longer side.
         *
         * It varies according to the screen size AND the size of the tiles.
         */
        private void calculateNumberOfTilesAvailable(DisplayMetrics metrics) {
            int extraTileColumns = 0;

            // For example, 1920x1080 with 400px tiles gives 5 rows and 3 columns; portrait gives 5
            // + 15 = 20, doubled to 40.
            int numOfTilesInHeight = (int) Math.ceil((double) metrics.heightPixels / TiledRenderable.sTileHeight);
            int numOfTilesInWidth = (int) Math.ceil((double) metrics.widthPixels / TiledRenderable.sTileWidth);
            int totalMaxNumOfTiles = metrics.heightPixels > metrics.widthPixels ?
                        numOfTilesInHeight
                        + numOfTilesInHeight * numOfTilesInWidth
                    :
                        numOfTilesInWidth + extraTileColumns
                        + numOfTilesInWidth * numOfTilesInHeight;

            // Make it twice as much to keep enough tiles for the current draw requests.
            int constant = 2;
            this.numOfAvailableTiles = totalMaxNumOfTiles * constant;
            if (Log.isLoggable(VISUAL_DEBUG_TAG, android.util.Log.DEBUG)) {
                Log.d("EfficientReuseTiler", "numOfTilesInHeight -->" + numOfTilesInHeight);
                Log.d("EfficientReuseTiler", "numOfTilesInWidth -->" + numOfTilesInWidth);
                Log.d("EfficientReuseTiler", "NUM_AVAILABLE_TILES -->" + numOfAvailableTiles);
                // This logs twice the value actually used, since the count is already doubled.
                Log.d("EfficientReuseTiler", "NUM_AVAILABLE_TILES USED -->" + numOfAvailableTiles * constant);
            }
        }

        /**
         * Returns a tile for the given region.
         */
        private Tile acquireTileForRegion(TileKey tileKey) {
            Tile tile;
            // New bitmaps are allocated only until the cache is full; after that the least
            // recently used entry is removed and its bitmap is redrawn under the new key.
            if (!mTiles.isFull()) {
                int tileWidth = tileKey.rect.width();
                int tileHeight = tileKey.rect.height();
                Bitmap bitmap = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888);
                tile = new Tile(tileKey, bitmap);
            } else {
                //If it's full, reuse the least recently used tile and assign the new key to it
                tile = mTiles.remove(mTiles.leastRecentlyUsed());
                // Reusing the bitmap assumes every tile has the same size, which holds because all
                // tile rectangles share the static width and height.
                tile.key = tileKey;
            }
            return tile;
        }

        @Override
        public void satisfyDrawRequestWithTiles(RectF srcRegion, int zoomLevel, ArrayList<Tile> tiles) {
            //a tile size is characterized by a specific zoom level.
            float zoomLevelCoeff = (float) Math.pow(2, zoomLevel);
            TileKey tmpKey = mTmpTileKey;
            Rect tileRect = tmpKey.rect;
            Rect tiledSrcRect = mTmpTiledSrcRect;
            tmpKey.zoomLevel = zoomLevel;

            //size of the entire tiled area at this zoom level
            int tiledAreaWidth = (int) ((renderable.mBase.getWidth() * zoomLevelCoeff));
            int tiledAreaHeight = (int) ((renderable.mBase.getHeight() * zoomLevelCoeff));

            // the request in zoomed coordinates
            tiledSrcRect.set(
                (int) (srcRegion.left * zoomLevelCoeff),
                (int) (srcRegion.top * zoomLevelCoeff),
                (int) (srcRegion.right * zoomLevelCoeff),
                (int) (srcRegion.bottom * zoomLevelCoeff)
            );

            mIntersector.reset(tiledSrcRect, tiledAreaWidth,
                    tiledAreaHeight, sTileWidth, sTileHeight, sTileOverlap);
            while (mIntersector.nextIntersectingTile(tileRect)) {
                // The shared temporary key is used only for lookup; a copy is stored, because the
                // tester overwrites the temporary rectangle on every step.
                Tile tile = mTiles.get(tmpKey);
                if (tile == null) {
                    /* Map the tile back to unzoomed source coordinates. */
                    RectF tileSrc = new RectF(
                            tileRect.left / zoomLevelCoeff,
                            tileRect.top / zoomLevelCoeff,
                            tileRect.right  / zoomLevelCoeff,
                            tileRect.bottom / zoomLevelCoeff
                    );
                    tile = acquireTileForRegion(new TileKey(tmpKey));
                    renderable.drawTile(tile.key, tile, tileSrc);
                    mTiles.put(tile.key, tile);
                }
                tiles.add(tile); //hand the tile to the drawing routine
            }
        }
    }

    /**
     * A tile holds a bitmap rendered at a specific zoom level and region
     */
    public static class Tile {

        /**
         * The key this tile is cached under
         */
        public TileKey key;

        /**
         * The rendered bitmap of this tile
         */
        public Bitmap tile;

        public Tile(TileKey key, Bitmap tile) {
            this.key = key;
            this.tile = tile;
        }

    }

    static class TileIntersectionTester {

        int x;
        int y;
        Rect src;
        int tiledAreaWidth;
        int tiledAreaHeight;
        int tileWidth;
        int tileHeight;
        int tileOverlap;

        public TileIntersectionTester() {
        }

        public void reset(Rect src, int width, int height,
                int tileWidth, int tileHeight, int tileOverlap) {
            this.x = 0;
            this.y = 0;
            this.src = src;
            this.tiledAreaWidth = width;
            this.tiledAreaHeight = height;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
            this.tileOverlap = tileOverlap;
        }

        /**
         * Finds the next tile that intersects with the set test rect
         * @param intersection Updated with the rect of the next intersecting tile
         * @return True if an intersection with a tile was found, false if none could be made
         */
        public boolean nextIntersectingTile(Rect intersection) {
            boolean fits = false;

            // walks the tiled area column by column, top to bottom
            while (x <= tiledAreaWidth) {
                intersection.set(x, y, x + tileWidth, y + tileHeight);

                // The cursor advances before the intersection test, so a hit returns with x and y
                // already pointing at the next tile.
                y += tileHeight - tileOverlap;
                if (y > tiledAreaHeight) {
                    y = 0;
                    x += tileWidth - tileOverlap;
                }
                if (Rect.intersects(src, intersection)) {
                    fits = true;
                    break;
                }
            }
            return fits;
        }

    }

    /**
     * A tile key is the unique id of a tile in the cache hash map. Bundles along
     * with a key object a rect region and zoom level
     */
    public static class TileKey {

        /**
         * The region and size this unique key occupies
         */
        public final Rect rect;

        /**
         * The zoom level at which the tile was drawn
         */
        public int zoomLevel;

        TileKey() {
            this(0);
        }

        TileKey(int zoomLevel) {
            this.rect = new Rect();
            this.zoomLevel = zoomLevel;
        }

        public TileKey(TileKey tileKey) {
            this(tileKey.rect, tileKey.zoomLevel);
        }

        /**
         * Initializes the key object
         *
         * @param rect The rect this key bundles
         * @param zoomLevel The zoom level at which the tile was drawn
         */
        public TileKey(Rect rect, int zoomLevel) {
            this.rect = new Rect(rect);
            this.zoomLevel = zoomLevel;
        }

        @Override
        public int hashCode() {
            // Only left, top and zoom are hashed; this is enough because all tiles at one level
            // share a size, and equals still compares the whole rectangle.
            int prime = 17;
            int result = prime + zoomLevel;
            result = result * 31 + rect.left;
            result = result * 13 + rect.top;
            return result;
        }

        /**
         * Equals is defined around the content of the rectangle and zoom level.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof TileKey) {
                TileKey other = (TileKey) o;
                return other.rect.equals(this.rect) && other.zoomLevel == this.zoomLevel;
            }
            // A non-TileKey falls back to identity equality, which is always false here.
            return super.equals(o);
        }

    }

    /**
     * Abstract definition of an interface that break a draw request in TILEs.
     */
    interface Tiler {

        public void satisfyDrawRequestWithTiles(RectF srcRegion, int zoomLevel, ArrayList<Tile> tiles);

    }

}
