package com.zenmetix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab that limits its own width to the parent's mMaxTabWidth.
 */
public class PreferencesPageIndicator$TabView extends LinearLayout {
	private PreferencesPageIndicator mParent;
	private int mIndex;

	public PreferencesPageIndicator$TabView(Context context, AttributeSet attribute) {
		super(context, attribute);
	}

	/**
	 * Must be called before the first measure, since onMeasure reads mParent.
	 */
	public void init(PreferencesPageIndicator parent, int index) {
		mParent = parent;
		mIndex = index;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measures again at exactly the cap only when the natural width exceeds it; a cap of -1
		// disables this.
		if (mParent.mMaxTabWidth > 0 && getMeasuredWidth() > mParent.mMaxTabWidth) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(mParent.mMaxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	public int getIndex() {
		return mIndex;
	}
}
