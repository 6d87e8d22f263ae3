package com.torreria.utils;

import android.graphics.Canvas;

/**
 * Used below SDK 11, where hardware acceleration is always reported as false.
 */
class CanvasCompatPreHoneycomb extends CanvasCompat
{
    CanvasCompatPreHoneycomb() { }

    @Override
    public boolean isHardwareAccelerated(Canvas canvas)
    {
        /* Not present on pre-3.0 */
        return false;
    }
}
