/*
 * Holds a static accessor that parses one fixed web address into a Uri; the private constructor
 * keeps the class from being instantiated.
 */
package com.zenmetix.android.util;

import android.net.Uri;

/** The links of the app's toolbar and menus that open web pages. */
public final class ToolbarManager {

    private ToolbarManager() {
    }

    /** The installation services page of the retailer's site. */
    public static Uri getInstallationServiceUri() {
        return Uri.parse("https://shop.example/l/installation-services.html");
    }
}
