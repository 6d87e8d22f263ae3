/*
 * Tests the build fingerprint for a generic prefix or the word emulator; a null fingerprint counts
 * as a device.
 */
package com.torreria.utils;

import android.os.Build;

/**
 * Tells emulator builds apart, whose GPS fixes carry stale times.
 */
public final class DebugUtils {

    private DebugUtils() {
    }

    public static boolean isEmulatorBuild() {
        return Build.FINGERPRINT != null
                && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator"));
    }
}
