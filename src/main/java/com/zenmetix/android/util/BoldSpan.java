/*
 * A StyleSpan fixed to Typeface.BOLD, so callers need not pass a style.
 */
package com.zenmetix.android.util;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * Bold text in a spannable.
 */
public class BoldSpan extends StyleSpan {

    public BoldSpan() {
        super(Typeface.BOLD);
    }
}
