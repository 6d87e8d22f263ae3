/*
 * Stand-in for zxing's Android client FlashlightManager (not served by a registry): turns the flash off
 * before its caller (ToolsScannerFrag.onPause) releases the camera.
 */
package com.google.zxing.client.android.camera;

import android.hardware.Camera;

public final class FlashlightManager {

    private FlashlightManager() {
    }

    public static void a() {
        CameraManager cameraManager = CameraManager.a();
        if (cameraManager != null && cameraManager.c != null) {
            Camera.Parameters parameters = cameraManager.c.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            cameraManager.c.setParameters(parameters);
        }
    }
}
