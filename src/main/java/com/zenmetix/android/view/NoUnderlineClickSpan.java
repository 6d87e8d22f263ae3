/*
 * Keeps the platform's link drawing, colour included, and then turns off only the underline; what
 * a click does is left to subclasses.
 */
package com.zenmetix.android.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn without the link underline; subclasses say what a click does.
 */
public abstract class NoUnderlineClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
