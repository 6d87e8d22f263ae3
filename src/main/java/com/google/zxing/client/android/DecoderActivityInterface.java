package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

/**
 * Callback surface a decoding loop needs from the hosting activity: a handler for results and a
 * hook to show the decoded barcode.
 */
public interface DecoderActivityInterface
{
    void drawViewfinder();
    Handler getHandler();
    void handleDecode(final Result rawResult, final Bitmap barcode);
}
