package com.zenmetix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Fills the given width and sets the height to keep the drawable's aspect ratio, e.g. a 400x300
 * image at width 200 measures 200x150. The int math truncates the result.
 */
public class AspectRatioImageView extends ImageView {


	public AspectRatioImageView(Context context) {
		super(context);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		// With no drawable, or a zero intrinsic width, it uses the spec sizes as they are, which
		// avoids dividing by zero.
		if ((getDrawable() == null) || (getDrawable().getIntrinsicWidth() == 0)){
			setMeasuredDimension(width, height);
		} else {
			int scaledHeight = getDrawable().getIntrinsicHeight() * width / getDrawable().getIntrinsicWidth(); 
			setMeasuredDimension(width, scaledHeight);
		}
	}
}
