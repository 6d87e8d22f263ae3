package com.zenmetix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenmetix.android.R;

/**
 * TextView that draws with fonts from the assets folder; the customFont attribute fixes one font
 * for every style.
 */
public class StyledTextView extends TextView {

	private final String BOLD = "fonts/helvetica-neue-bold.ttf";
	private final String NORMAL = "fonts/helvetica-neue-medium.ttf";
	private String mCustomFont = null;
	
    public StyledTextView(Context context) {
        super(context);
    }
    
    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(attrs);
    }
    
    public StyledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomAttributes(attrs);
    }

    private void setCustomAttributes(AttributeSet attrs) {
        // The attribute is read after the base constructor, so the setTypeface calls made while
        // the base applies XML styles see a null mCustomFont and choose by style.
        TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.StyledTextView);
        mCustomFont = a.getString(R.styleable.StyledTextView_customFont);
        if ( mCustomFont != null && !isInEditMode() ) {
        	CustomFontManager fm = CustomFontManager.getInstance();
        	// Calls the base directly so this class's setTypeface override does not run a second
        	// time.
        	super.setTypeface(fm.getFont(getContext().getAssets(), mCustomFont));
        }
        a.recycle();
    }
    
    /**
     * Only regular and bold have files; any other style, italic included, gets the medium file.
     */
    @Override
    public void setTypeface(Typeface tf, int typeface) {
    	CustomFontManager fontManager = CustomFontManager.getInstance();
		
    	if ( isInEditMode() ) {
    		super.setTypeface(tf, typeface);
    	}
    	else if (mCustomFont != null) {
            super.setTypeface(fontManager.getFont(getContext().getAssets(), mCustomFont));
        }
    	else {
    		
	    	switch (typeface) {
	    		case Typeface.NORMAL:
	    			super.setTypeface(fontManager.getFont(getContext().getAssets(), NORMAL));
	    			break;
	    		case Typeface.BOLD:
	    			super.setTypeface(fontManager.getFont(getContext().getAssets(), BOLD));
	    			break;
	    		default:
	    			super.setTypeface(fontManager.getFont(getContext().getAssets(), NORMAL));
	    	}
	    }
    }
}
