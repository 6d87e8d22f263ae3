package com.google.zxing.client.android.engine;

import android.os.Handler;
import android.os.Message;

/**
 * Turns one camera preview frame into a result message addressed to the given handler.
 */
public interface DecodingEngineInterface
{
    public Message decodeFrame(final Handler handler, final byte[] data, final int width, final int height);
}
