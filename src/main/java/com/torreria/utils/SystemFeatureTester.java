/*
 * Has only a private constructor, so it is never instantiated.
 */
package com.torreria.utils;

/**
 * Names the log tag of the platform-feature checks (DbUtilsCursorMapper).
 */
final class SystemFeatureTester {

    private SystemFeatureTester() {
    }
}
