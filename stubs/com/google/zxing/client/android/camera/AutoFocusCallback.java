/*
 * Stand-in for zxing's Android client AutoFocusCallback (not served by a registry): after a focus pass,
 * asks the handler again 1.5 s later so the camera keeps focusing while scanning.
 */
package com.google.zxing.client.android.camera;

import android.hardware.Camera;
import android.os.Handler;

public final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private Handler handler;
    private int what;

    /** Sets (or with null clears) the handler told after the next focus pass. */
    public void a(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(what, success), AUTO_FOCUS_INTERVAL_MS);
            handler = null;
        }
    }
}
