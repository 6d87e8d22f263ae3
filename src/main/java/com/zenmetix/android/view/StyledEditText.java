package com.zenmetix.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.util.Log;

/**
 * EditText that draws with fonts from the assets folder through CustomFontManager, can switch
 * text, hint and background to an error look, and lets callers take Enter and pre-IME keys.
 */
public class StyledEditText extends EditText {

	private static final String TAG = StyledEditText.class.getSimpleName();

	private static final String NORMAL = "fonts/helvetica-neue-medium.ttf";
	private static final String BOLD = "fonts/helvetica-neue-bold.ttf";
	
	private PreIMEKeyListener preIMEKeyListener;
	private OnEnter onEnterListener;
	
	private ColorStateList defaultTextColor;
	private ColorStateList defaultHintTextColor;
	
	protected String mCustomFont = null;

    public StyledEditText(Context context) {
        super(context);
        try {
        	setBackgroundWithPadding(R.drawable.background);
        }
        catch(Resources.NotFoundException e) {
        	Log.e(TAG, e);
        }
        
        // Captured after the base constructor so setError(false) can restore whatever colors the
        // theme or XML gave, not a hard-coded value.
        defaultTextColor = getTextColors();
        defaultHintTextColor = getHintTextColors();
    }
    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
        	setBackgroundWithPadding(R.drawable.background);
        }
        catch(Resources.NotFoundException e) {
        	Log.e(TAG, e);
        }
        
        defaultTextColor = getTextColors();
        defaultHintTextColor = getHintTextColors();
        
        // Runs after the colors are captured; applying the custom font does not change them.
        setCustomAttributes(attrs);
    }

    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.StyledTextView);
        mCustomFont = a.getString(R.styleable.StyledTextView_customFont);
        // Skipped in the layout editor, where the asset font may not load.
        if ( mCustomFont != null && !isInEditMode() ) {
        	CustomFontManager fm = CustomFontManager.getInstance();
        	super.setTypeface(fm.getFont(getContext().getAssets(),mCustomFont));
        }
        a.recycle();
    }
    
    /**
     * Setting a background resource replaces the padding with the drawable's own, so the padding
     * is read first and put back afterwards.
     */
    protected void setBackgroundWithPadding(int resource) {
    	int left = getPaddingLeft();
    	int right = getPaddingRight();
    	int top = getPaddingTop();
    	int bottom = getPaddingBottom();
    	
    	setBackgroundResource(resource);
    	
    	setPadding(left, top, right, bottom);
    }
    
    /**
     * The style argument only chooses between the bundled medium and bold files; a customFont
     * attribute wins over any style, and the editor preview keeps the platform typeface.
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
	    		// Italic and other styles fall back to the medium file.
	    		default:
	    			super.setTypeface(fontManager.getFont(getContext().getAssets(), NORMAL));
	    	}
	    }
    }

    /**
     * Relies on a level-aware background, such as the one set in the constructor; if that resource
     * was missing, getBackground() may return null here.
     */
    public void setError(boolean hasError) {
    	if ( hasError ) {
    		setTextColor(getContext().getResources().getColor(R.color.error));
    		setHintTextColor(getContext().getResources().getColor(R.color.error));

    		Drawable bg = getBackground();
			bg.setLevel(1); // level 1 shows the error state of the background
    	}
    	else {
    		setTextColor(defaultTextColor);
    		setHintTextColor(defaultHintTextColor);
    		
    		Drawable bg = getBackground();
			bg.setLevel(0); // level 0 shows the normal state of the background
    	}
    }
    
    public boolean hasTextEntered() {
    	return getText().toString().length() > 0;
    }
    
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With no listener, keys get the normal EditText pre-IME handling, such as hiding the
        // keyboard on Back.
        if(preIMEKeyListener == null)
        	return super.onKeyPreIme(keyCode, event);
        
       return preIMEKeyListener.onKey(keyCode, event);
    }
    
    public void setPreIMEKeyListener(PreIMEKeyListener l) {
    	preIMEKeyListener = l;
    }
    
    public void setOnEnterListener(OnEnter onEnterListener) {
    	this.onEnterListener = onEnterListener;
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
       // Only the down event fires onEnter, so one press calls it once; returning true also stops
       // Enter from reaching the text, so no newline is inserted.
       if(   onEnterListener != null && event.getAction() == KeyEvent.ACTION_DOWN  && event.getKeyCode() == KeyEvent.KEYCODE_ENTER ) {
    	   onEnterListener.onEnter();
    	   
    	   return true;
       }
       else
    	   return super.dispatchKeyEvent(event);
    }

    public interface OnEnter {
    	void onEnter();
    }

    public interface PreIMEKeyListener {
    	boolean onKey(int keyCode, KeyEvent event);
    }
}
