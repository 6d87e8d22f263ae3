package com.zenmetix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.viewpager.widget.PagerTitleStrip;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenmetix.android.R;

/**
 * PagerTitleStrip whose title TextViews use an asset font, the customFont attribute if present or
 * else the medium file.
 */
public class StyledPagerTitleStrip extends PagerTitleStrip {

	private final String NORMAL = "fonts/helvetica-neue-medium.ttf";
	private String mCustomFont = null;
	
    public StyledPagerTitleStrip(Context context) {
        super(context);
    }
    public StyledPagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(attrs);
    }

    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.StyledTextView);
        mCustomFont = a.getString(R.styleable.StyledTextView_customFont);
        
        // Only children that already exist once the base constructor returns are styled; TextViews
        // added later keep their default typeface.
        for ( int i = 0; i < getChildCount(); i++ ) {
        	if ( getChildAt(i) instanceof TextView ) {
        		CustomFontManager fontManager = CustomFontManager.getInstance();
        		
        		if ( mCustomFont != null ) {
            		((TextView)getChildAt(i)).setTypeface( fontManager.getFont(getContext().getAssets(), mCustomFont) );
            	}
        		else {
        			((TextView)getChildAt(i)).setTypeface(fontManager.getFont(getContext().getAssets(), NORMAL));
        		}
            }
        }
        
        a.recycle();
    }
}
