/*
 * Stand-in for zxing's Android client PreviewCallback (not served by a registry): hands a camera preview
 * frame, with the camera resolution, to the handler that asked for it.
 */
package com.google.zxing.client.android.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

public final class PreviewCallback implements Camera.PreviewCallback {

    private final CameraConfigurationManager configManager;
    private final boolean oneShot;
    private Handler handler;
    private int what;

    PreviewCallback(CameraConfigurationManager configManager, boolean oneShot) {
        this.configManager = configManager;
        this.oneShot = oneShot;
    }

    /** Sets (or with null clears) the handler the next frame goes to. */
    public void a(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!oneShot) {
            camera.setPreviewCallback(null);
        }
        // A frame that arrives with no handler waiting is dropped silently here, where zxing's
        // class logs a debug line for it.
        if (handler != null) {
            Point resolution = configManager.c;
            handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
            handler = null;
        }
    }
}
