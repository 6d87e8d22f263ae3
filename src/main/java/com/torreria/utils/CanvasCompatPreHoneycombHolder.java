package com.torreria.utils;

/**
 * Holds the instance so it is created only when getInstance first reads it.
 */
class CanvasCompatPreHoneycombHolder
{
    static final CanvasCompatPreHoneycomb sInstance = new CanvasCompatPreHoneycomb();

    private CanvasCompatPreHoneycombHolder() { }
}
