/*
 * Stand-in for zxing's Android client CameraUtils (not served by a registry): turns the preview to the
 * portrait screen its caller (ToolsScannerFrag.initCamera) shows it on.
 */
package com.google.zxing.client.android.camera;

import android.hardware.Camera;

public final class CameraUtils {

    private CameraUtils() {
    }

    public static void a(Camera camera) {
        camera.setDisplayOrientation(90);
    }
}
