/*
 * Stand-in for a_2, an internal class that the shrinker of an ML Kit build left in this package (not a
 * public API; not taken as a dependency). NuCookieStore calls its C(...) only inside its hidden-string
 * decoders; hidden strings stay hidden here, so C decodes nothing and reports that it is not available.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class a_2 {

    private a_2() {
    }

    public static int C(int value, int width, int step, int modulus) {
        throw new UnsupportedOperationException("hidden-string decoding is not available");
    }
}
