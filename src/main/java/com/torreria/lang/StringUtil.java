package com.torreria.lang;

public final class StringUtil {

    /**
     * Null-safe ordering where null sorts before any non-null string.
     */
    public static int compare(final String p1, final String p2) {
        // If both are non-null, do default compare
        if (p1 != null && p2 != null) {
            return p1.compareTo(p2);
        }
        // Otherwise return 0 if both are null, -1 if only p1 is null, and 1 if only p2 is null
        return (p1 == null && p2 == null) ? 0 : (p1 == null) ? -1 : 1;
    }
}
