/*
 * Stands in for the camera device's preview frames: turns an image into the NV21 frame (ImageFormat.NV21,
 * the preview format cameras hand over) that a camera pointed at it would deliver, so that the decoding
 * engine works on real pixels. Handed to the camera's preview callback (on this host, Robolectric's
 * ShadowCamera.invokePreviewCallback) or to ZXingEngine.decodeFrame.
 */
package com.google.zxing.client.android.camera;

import android.graphics.Bitmap;

import java.util.Arrays;

public final class CameraFrames {

    private CameraFrames() {
    }

    /** The image as an NV21 frame of the same size (even width and height): its luma, and neutral chroma. */
    public static byte[] nv21(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            int r = pixels[i] >> 16 & 0xFF;
            int g = pixels[i] >> 8 & 0xFF;
            int b = pixels[i] & 0xFF;
            frame[i] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
        }
        Arrays.fill(frame, pixels.length, frame.length, (byte) 128);
        return frame;
    }
}
