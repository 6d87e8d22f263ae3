package com.torreria.utils;

/**
 * Holds the instance so it is created only when getInstance first reads it.
 */
class DbUtilsCursorMapperHoneycombAndBeyondHolder
{
    static final DbUtilsCursorMapperHoneycombAndBeyond sInstance = new DbUtilsCursorMapperHoneycombAndBeyond();

    private DbUtilsCursorMapperHoneycombAndBeyondHolder() { }

}
