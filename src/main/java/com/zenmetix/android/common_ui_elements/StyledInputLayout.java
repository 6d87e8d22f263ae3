/*
 * Adds no behaviour to Material's TextInputLayout. Only the two-argument constructor used by
 * layout inflation is declared, so code cannot build it from a context alone.
 */
package com.zenmetix.android.common_ui_elements;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/** The design's text input layout: a field with its floating hint and its error message. */
public class StyledInputLayout extends TextInputLayout {

    public StyledInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
