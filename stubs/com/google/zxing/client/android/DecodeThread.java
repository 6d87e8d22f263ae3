/*
 * Stand-in for zxing's Android client DecodeThread (not served by a registry): a thread with its own looper
 * whose handler (a) decodes the preview frames sent to it; b opens once that handler exists.
 */
package com.google.zxing.client.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

    private final DecoderActivityInterface activity;
    public DecodeHandler a;
    public final CountDownLatch b = new CountDownLatch(1);

    DecodeThread(DecoderActivityInterface activity) {
        this.activity = activity;
    }

    /** The decoding handler, once the thread has made it. */
    public Handler a() {
        try {
            b.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return a;
    }

    @Override
    public void run() {
        Looper.prepare();
        a = new DecodeHandler(activity);
        b.countDown();
        Looper.loop();
    }
}
