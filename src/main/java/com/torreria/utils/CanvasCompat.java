package com.torreria.utils;

import android.graphics.Canvas;
import android.os.Build;

public abstract class CanvasCompat
{
    /**
     * Returns a shared instance chosen by SDK level; only the holder for the running version is
     * ever loaded.
     */
    public static CanvasCompat getInstance()
    {    
        return Build.VERSION.SDK_INT >= 11
               ? CanvasCompatHoneycombAndBeyondHolder.sInstance
               : CanvasCompatPreHoneycombHolder.sInstance;
    }

    public abstract boolean isHardwareAccelerated(Canvas canvas);
}
