package com.zenmetix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.TextView.BufferType;

/**
 * A TextView with a "more" link on the end of it, when the text has extended past 
 * a specified number of lines.
 */
public class StyledTextViewMore extends StyledTextView {
    
    /**
     * Appended to shortened text, so the displayed string ends with "... more" and MORE is always
     * its last match.
     */
    private static final String ELLIPSIS = "... ";
	private static final String MORE = "more";

	private String m_FullText;
    private int m_MaxLines = Integer.MAX_VALUE;
    private boolean m_ChangeInProgress;
    private boolean m_IsStale;
    private float m_LineSpacingMultiplier = 1.0f;
    private float m_LineAdditionalVerticalPadding = 0;

    public StyledTextViewMore(Context context) {
    	this(context,null);
    }
    
    public StyledTextViewMore(Context context, AttributeSet attrs) {
    	this(context,attrs,0);
	}
    
    /**
     * The other constructors chain here so maxLines is read from XML once, defaulting to 2 lines
     * when unset.
     */
    public StyledTextViewMore(Context context, AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
        int[] textViewAttrs = new int[] { android.R.attr.maxLines };
        TypedArray arr = context.obtainStyledAttributes(attrs, textViewAttrs);
        int maxLines = arr.getInt(0, 2);
        setMaxLines(maxLines);
        // The platform ellipsis is turned off because resetText trims the text itself.
        super.setEllipsize( null );
    }
    
    public String getFullText() {
    	return m_FullText;
    }
    
    @Override
    public void setMaxLines(int maxLines) {
    	super.setMaxLines(maxLines);
    	m_MaxLines = maxLines;
    	m_IsStale = true;
    }
    
    @Override
    public void setLineSpacing(float add, float mult) {
    	m_LineAdditionalVerticalPadding = add;
    	m_LineSpacingMultiplier = mult;
    	
    	super.setLineSpacing(add,mult);
    }
    
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
    	super.onTextChanged(text, start, before, after);
    	// Text set by resetText is not taken as new full text; otherwise the shortened string
    	// would replace the original.
    	if ( !m_ChangeInProgress ) {
	    	m_FullText = text.toString();
	    	m_IsStale = true;
    	}
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	
    	// The layout width is only known at draw time, so shortening is put off until the first
    	// draw after a change.
    	if ( m_IsStale ) {
    		resetText();
    	}
    	
        super.onDraw(canvas);
    }
    
    private Layout createWorkingLayout(String workingText) {
        // Uses the view's paint, inner width and line spacing so line counts match what is drawn;
        // setLineSpacing is overridden to keep the latter in step.
        return new StaticLayout(workingText,getPaint(),
            getWidth() - getPaddingLeft() - getPaddingRight(),
            Alignment.ALIGN_NORMAL,m_LineSpacingMultiplier,
            m_LineAdditionalVerticalPadding,false);
    }
    
    private void resetText() {
        String workingText = m_FullText;
        boolean ellipsized = false;
        if ( m_MaxLines != Integer.MAX_VALUE ) {
            Layout layout = createWorkingLayout(workingText);
            if ( layout.getLineCount() > m_MaxLines ) {
                // Starts from the text that fits in m_MaxLines lines, e.g. 2 lines, ending at the
                // end of line index 1.
                workingText = m_FullText.substring(0,layout.getLineEnd(m_MaxLines - 1)).trim();
                // drop trailing words until the text plus "... more" fits in the allowed lines
                while( createWorkingLayout(workingText + ELLIPSIS + MORE).getLineCount() > m_MaxLines ) {
                    int lastSpace = workingText.lastIndexOf(' ');
                    // A single long word is cut one character at a time, stopping under 10
                    // characters so the loop always ends, even if the result still overflows.
                    if ( lastSpace == -1 ) {
                    	if ( workingText.length() < 10 ) {
                    		break;
                    	}
                    	
                        lastSpace = workingText.length() - 1;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                workingText = workingText + ELLIPSIS + MORE;
                ellipsized = true;
            }
        }
        // Skips setText when nothing changed, which would otherwise trigger another layout and
        // draw.
        if ( !workingText.equals( getText() ) ) {
	        m_ChangeInProgress = true;
	        try {
		        if ( ellipsized ) {
	                setStyle(this,workingText, MORE, 0xFF009ED6);
		        } else {
		        	setText(workingText);
		        }
	        }
	        finally {
	        	m_ChangeInProgress = false;
	        }
        }
        m_IsStale = false;
    }

    private void setStyle(TextView textView,String fullText, String behindText, int color) {
        textView.setText(fullText, BufferType.SPANNABLE);
        Spannable str = (Spannable) textView.getText();
        
        // lastIndexOf finds the appended "more" even if the full text also contains that word.
        int behindColorStart = fullText.lastIndexOf(behindText);
        
        str.setSpan(new ForegroundColorSpan(color), behindColorStart, behindColorStart + behindText.length(), 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.NORMAL), behindColorStart, behindColorStart + behindText.length(), 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
