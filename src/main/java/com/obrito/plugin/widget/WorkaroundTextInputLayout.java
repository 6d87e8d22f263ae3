package com.obrito.plugin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.R;

/**
 * Moves the EditText's own hint onto the layout after the first layout pass, and pads the error
 * and helper text views.
 */
public class WorkaroundTextInputLayout extends TextInputLayout {

    public boolean hintApplied;
    public CharSequence savedHint;
    public TextView errorTextView;
    public TextView helperTextView;

    public WorkaroundTextInputLayout(Context context) {
        this(context, null);
    }

    public WorkaroundTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Enabling error and helper text first creates their views, so the lookups below find them
        // instead of returning null.
        setErrorEnabled(true);
        errorTextView = findViewById(R.id.textinput_error);
        errorTextView.setPadding(0, 4, 0, 0);

        setHelperTextEnabled(true);
        helperTextView = findViewById(R.id.textinput_helper_text);
        helperTextView.setPadding(0, 4, 0, 0);
    }

    @Override
    public void addView(View child, int index, final ViewGroup.LayoutParams params) {
        if ((child instanceof EditText)) {
            // Captures the hint at insertion time, since it is later cleared from the EditText and
            // would otherwise be lost.
            savedHint = ((EditText)child).getHint();
        }

        super.addView(child, index, params);
    }

    @Override
    public void onDraw(Canvas c) {

        super.onDraw(c);

        // Runs once, after the view is laid out; hintApplied stops later draws from clearing the
        // hint again.
        if (!hintApplied && ViewCompat.isLaidOut(this)) {

            // Once laid out, move the EditText's own hint onto this layout
            setHint(null);

            EditText editText = getEditText();
            CharSequence editTextHint = editText.getHint();
            // An empty or missing EditText hint keeps the value saved in addView.
            if (editTextHint != null && editTextHint.length() > 0) {
                savedHint = editTextHint;
                editText.setHint(null);
            }

            setHint(savedHint);

            hintApplied = true;
        }
    }

}
