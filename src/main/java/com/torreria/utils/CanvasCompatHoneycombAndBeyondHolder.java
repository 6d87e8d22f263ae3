package com.torreria.utils;

/**
 * Holds the instance so it is created only when getInstance first reads it.
 */
class CanvasCompatHoneycombAndBeyondHolder
{
    static final CanvasCompatHoneycombAndBeyond sInstance = new CanvasCompatHoneycombAndBeyond();

    private CanvasCompatHoneycombAndBeyondHolder() { }
}
