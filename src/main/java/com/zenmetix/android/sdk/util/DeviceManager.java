/*
 * Reads the device's ANDROID_ID and the installed version name through the context held by
 * ContextManager, so both need ContextManager.init to have run first.
 */
package com.zenmetix.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Device and application identity sent with requests (device id, app version).
 */
public final class DeviceManager {

    private static final String TAG = DeviceManager.class.getSimpleName();

    private DeviceManager() {
    }

    public static String getDeviceId() {
        Context context = ContextManager.getContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getApplicationVersion() {
        Context context = ContextManager.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e);
            // A missing package info is logged, and an empty version is returned instead of the
            // exception reaching the caller.
            return "";
        }
    }
}
