/*
 * Stand-in for zxing's Android client DecodeHandler (not served by a registry): on the decode thread, runs
 * each preview frame through the decoding engine (a, set by ToolsScannerFrag) and sends the engine's
 * result message to the activity's handler; quit ends the thread's looper.
 */
package com.google.zxing.client.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.client.android.engine.DecodingEngineInterface;
import com.zenmetix.android.R;

public final class DecodeHandler extends Handler {

    private final DecoderActivityInterface activity;
    public DecodingEngineInterface a;

    DecodeHandler(DecoderActivityInterface activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            a.decodeFrame(activity.getHandler(), (byte[]) message.obj, message.arg1, message.arg2).sendToTarget();
        } else if (message.what == R.id.quit) {
            Looper.myLooper().quit();
        }
    }
}
