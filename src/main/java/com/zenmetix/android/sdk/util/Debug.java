package com.zenmetix.android.sdk.util;

/**
 * Static debug switches.
 */
public class Debug {
    private static final String TAG = Debug.class.getSimpleName();
    /**
     * Process-wide flags that default to off. Anything that reads them sees the last value set by
     * any caller.
     */
    public static boolean webDebuggingEnabled = false;
    public static boolean usingAdditionalHeader = false;

    /**
     * Returns enabled if web debugging should be used
     */
    public static boolean isWebDebuggingEnabled() {
        return webDebuggingEnabled;
    }

    /**
     * Used to set web debugging enabled or not
     */
    public static void setWebDebuggingToEnabled(boolean webDebuggingEnabled) {
        Debug.webDebuggingEnabled = webDebuggingEnabled;
    }

    /**
     * Returns whether the additional header to bypass Akamai should be used
     */
    public static boolean isUsingAdditionalHeader() {
        return usingAdditionalHeader;
    }

    /**
     * Set if the additional header should be used to bypass Akamai
     */
    public static void setUsingAdditionalHeader(boolean usingAdditionalHeader) {
        Debug.usingAdditionalHeader = usingAdditionalHeader;
    }
}
