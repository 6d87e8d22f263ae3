package com.torreria.utils;

/**
 * Holds the instance so it is created only when getInstance first reads it.
 */
class DbUtilsCursorMapperPreHoneycombHolder
{
    static final DbUtilsCursorMapperPreHoneycomb sInstance = new DbUtilsCursorMapperPreHoneycomb();

    private DbUtilsCursorMapperPreHoneycombHolder() { }
}
