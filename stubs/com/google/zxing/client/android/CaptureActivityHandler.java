/*
 * Stand-in for zxing's Android client CaptureActivityHandler (not served by a registry): on the main
 * thread, starts the decode thread and the preview, asks for a frame and a focus pass, and hands a decoded
 * barcode to the activity (handleDecode) or asks for the next frame when a frame held none. The host activity
 * is taken as its caller passes it; the decoder interface is all it needs.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.zenmetix.android.R;

public final class CaptureActivityHandler extends Handler {

    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final DecoderActivityInterface activity;
    public final DecodeThread a;
    public State b;

    public CaptureActivityHandler(Activity host, DecoderActivityInterface activity) {
        this.activity = activity;
        // zxing's handler gives the decode thread a ViewfinderResultPointCallback, the formats and
        // the character set, but this stub passes only the activity, so no found points reach the
        // viewfinder through here.
        a = new DecodeThread(activity);
        a.start();
        b = State.SUCCESS;
        CameraManager.a().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            if (b == State.PREVIEW) {
                CameraManager.a().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            b = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
            activity.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            b = State.PREVIEW;
            CameraManager.a().requestPreviewFrame(a.a(), R.id.decode);
        }
    }

    private void restartPreviewAndDecode() {
        if (b == State.SUCCESS) {
            b = State.PREVIEW;
            CameraManager.a().requestPreviewFrame(a.a(), R.id.decode);
            CameraManager.a().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }
}
