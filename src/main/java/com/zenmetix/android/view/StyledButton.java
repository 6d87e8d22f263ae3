package com.zenmetix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.zenmetix.android.R;

public class StyledButton extends Button {

    private final String BOLD = "fonts/helvetica-neue-bold.ttf";

    private final String NORMAL = "fonts/helvetica-neue-medium.ttf";

    /**
     * Null unless the font attribute is set; the one-argument constructor never sets it.
     */
    private String mCustomFont = null;

    public StyledButton(Context context) {
        super(context);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(attrs);
    }

    /**
     * The edit-mode check keeps font asset loading out of the layout preview.
     */
    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.StyledTextView);
        mCustomFont = typedArray.getString(0);

        if (mCustomFont != null && !isInEditMode()) {
            super.setTypeface(CustomFontManager.getInstance().getFont(getContext().getAssets(), mCustomFont));
        }
        typedArray.recycle();
    }

    /**
     * A custom font attribute overrides any requested typeface and style; otherwise BOLD maps to
     * the bold asset and every other style, italic included, to the medium one.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        CustomFontManager fontManager = CustomFontManager.getInstance();
        if (isInEditMode()) {
            super.setTypeface(tf, style);
        } else {
            if (mCustomFont != null) {
                super.setTypeface(fontManager.getFont(getContext().getAssets(), mCustomFont));
            } else {
                 switch (style) {
                     case Typeface.NORMAL:
                         super.setTypeface(fontManager.getFont(getContext().getAssets(), NORMAL));
                         break;
                     case Typeface.BOLD:
                         super.setTypeface(fontManager.getFont(getContext().getAssets(), BOLD));
                         break;
                     default:
                         super.setTypeface(fontManager.getFont(getContext().getAssets(), NORMAL));
                         break;
                 }
            }
        }
    }
}
