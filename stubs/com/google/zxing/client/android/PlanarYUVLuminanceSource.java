/*
 * Stand-in for zxing's Android client PlanarYUVLuminanceSource (not served by a registry): the luminance of
 * a YUV preview frame, cropped from its top-left corner, read through zxing core's own planar source, plus
 * d(), the greyscale bitmap of the crop that its caller (ZXingEngine) puts on a decode result.
 */
package com.google.zxing.client.android;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Crop is not overridden, so this source reports cropping as unsupported, unlike zxing's planar
 * source, which supports it.
 */
public final class PlanarYUVLuminanceSource extends LuminanceSource {

    private final com.google.zxing.PlanarYUVLuminanceSource source;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int width, int height,
                                    boolean reverseHorizontal) {
        super(width, height);
        source = new com.google.zxing.PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, 0, 0, width, height,
                reverseHorizontal);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }

    /** The crop as an opaque greyscale bitmap. */
    public Bitmap d() {
        byte[] luminance = getMatrix();
        int[] pixels = new int[luminance.length];
        for (int i = 0; i < luminance.length; i++) {
            pixels[i] = 0xFF000000 | (luminance[i] & 0xFF) * 0x010101;
        }
        return Bitmap.createBitmap(pixels, getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    }
}
