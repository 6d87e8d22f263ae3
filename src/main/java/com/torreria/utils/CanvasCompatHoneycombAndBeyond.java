package com.torreria.utils;

import android.annotation.TargetApi;
import android.graphics.Canvas;

/**
 * Only reached when SDK_INT is 11 or higher, so the newer Canvas call is available.
 */
@TargetApi(11)
class CanvasCompatHoneycombAndBeyond extends CanvasCompat
{
    CanvasCompatHoneycombAndBeyond() { }

    @Override
    public boolean isHardwareAccelerated(Canvas canvas)
    {
        return canvas.isHardwareAccelerated();
    }
}
