/*
 * Stand-in for zxing's Android client CameraManager (the Barcode Scanner app's source, which no registry
 * serves): written from its callers (ZXingEngine, ToolsScannerFrag), with the members they use under the
 * names they use. The camera itself is android.hardware.Camera (Robolectric's shadow on this host).
 */
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;

public final class CameraManager {

    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_WIDTH = 480;
    private static final int MAX_FRAME_HEIGHT = 360;

    /** The platform's SDK level. */
    public static final int a = Build.VERSION.SDK_INT;

    private static CameraManager cameraManager;

    /** Screen and camera resolutions and the preview format. */
    public final CameraConfigurationManager b;
    /** The open camera, or null. */
    public Camera c;
    /** Framing rectangle on the screen (cached by b()). */
    public Rect d;
    /** Framing rectangle in preview-frame coordinates (cached by ZXingEngine). */
    public Rect e;
    /** Whether b's resolutions have been worked out. */
    public boolean f;
    /** Whether the preview is running. */
    public boolean g;
    /** Whether frames are mirrored left to right. */
    public final boolean h = false;
    /** Whether frames are requested one at a time (setOneShotPreviewCallback, SDK above 3). */
    public final boolean i;
    public final PreviewCallback j;
    public final AutoFocusCallback k;

    private CameraManager(Context context) {
        b = new CameraConfigurationManager(context);
        i = a > 3;
        j = new PreviewCallback(b, i);
        k = new AutoFocusCallback();
    }

    /** Makes the single instance. */
    public static void a(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    /** The single instance, or null before a(Context). */
    public static CameraManager a() {
        return cameraManager;
    }

    /** Whether the device has a camera to scan with. */
    public static boolean b(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /** The framing rectangle on the screen: three quarters of it, within 240..480 x 240..360, centred. */
    public Rect b() {
        if (d == null) {
            Point screen = b.b;
            int width = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_WIDTH, screen.x * 3 / 4));
            int height = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_HEIGHT, screen.y * 3 / 4));
            int left = (screen.x - width) / 2;
            int top = (screen.y - height) / 2;
            d = new Rect(left, top, left + width, top + height);
        }
        return d;
    }

    public void startPreview() {
        if (c != null && !g) {
            c.startPreview();
            g = true;
        }
    }

    /** Asks the camera for one preview frame, handed to handler as message what. */
    public void requestPreviewFrame(Handler handler, int what) {
        if (c != null && g) {
            j.a(handler, what);
            if (i) {
                c.setOneShotPreviewCallback(j);
            } else {
                c.setPreviewCallback(j);
            }
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (c != null && g) {
            k.a(handler, what);
            c.autoFocus(k);
        }
    }
}
