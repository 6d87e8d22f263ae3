/*
 * Builds the user agent string from the app's package and version name and the device's release
 * and model.
 */
package com.torreria.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The user agent of the SDK's HTTP requests: app package and version, Android release and device.
 */
public final class UserAgentUtils {

    private UserAgentUtils() {
    }

    public static String getUserAgent(Context context) {
        String version = "unknown";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keep "unknown"
        }
        // E.g. package com.example.app, version 2.1, release 13 and model M1 give
        // com.example.app/2.1 (Linux; Android 13; M1); a null version name or a failed lookup
        // keeps unknown.
        return context.getPackageName() + "/" + version + " (Linux; Android " + Build.VERSION.RELEASE
                + "; " + Build.MODEL + ")";
    }
}
