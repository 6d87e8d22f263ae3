package com.zenmetix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.util.Log;

/**
 * Scrollable row of equally weighted tabs that keeps the selected tab centred.
 */
public class PreferencesPageIndicator
        extends HorizontalScrollView
{
    private static final String TAG = PreferencesPageIndicator.class.getSimpleName();
    private int mSelectedTabIndex;
    private LayoutInflater mInflater;
    private LinearLayout mTabLayout;
    int mMaxTabWidth;
    int maxTabs;
    Runnable mTabSelector;
    
    public PreferencesPageIndicator(Context context)
    {
        this(context, null);
    }
    
    public PreferencesPageIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mInflater = LayoutInflater.from(context);
        mTabLayout = new LinearLayout(getContext());
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    
    /**
     * Only takes effect on the next notifyDataSetChanged, which rebuilds the tabs.
     */
    public void setNoOfTabs(int maxTabs)
    {
        this.maxTabs = maxTabs;
    }
    
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY; the content fills the viewport only when the width is
        // fixed.
        boolean lockedExpanded = (widthMode == 1073741824);
        setFillViewport(lockedExpanded);
        int childCount = mTabLayout.getChildCount();
        // With several tabs, cap each tab at 40% of the width (more than two) or half (two).
        if ((childCount > 1) && ((widthMode == 1073741824) || (widthMode == Integer.MIN_VALUE))) {
            if (childCount > 2) {
                mMaxTabWidth = ((int)(View.MeasureSpec.getSize(widthMeasureSpec) * 0.4F));
            } else {
                mMaxTabWidth = (View.MeasureSpec.getSize(widthMeasureSpec) / 2);
            }
        } else {
            mMaxTabWidth = -1;
        }
        int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = getMeasuredWidth();
        // After an exact width changes, re-centres the selected tab for the new size.
        if (lockedExpanded && (oldWidth != newWidth)) {
            setCurrentItem(mSelectedTabIndex);
        }
    }
    
    private void animateToTab(int position)
    {
        Log.v(TAG, "animateToTab " + position);
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                // Scrolls so the tab's centre meets the view's centre: a tab at left 600, width 200, in a
                // 400 view scrolls to 500.
                smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
                mTabSelector = null;
            }
        };
        post(mTabSelector);
    }
    
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // mTabSelector is set by animateToTab; a pending scroll is posted again after reattaching.
        if (mTabSelector != null) {
            post(mTabSelector);
        }
    }
    
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }
    
    private void addTab(int index)
    {
        PreferencesPageIndicator.TabView tabView = (PreferencesPageIndicator.TabView)mInflater.inflate(R.layout.preferences_page_indicator_tab, null);
        tabView.init(this, index);
        tabView.setFocusable(true);
        // Width 0 with weight 1 splits the row evenly between tabs.
        mTabLayout.addView(tabView, new LinearLayout.LayoutParams(0, -1, 1.0F));
    }
    
    public void notifyDataSetChanged()
    {
        mTabLayout.removeAllViews();
        for (int i = 0; i < maxTabs; i++) {
            addTab(i);
        }
        // Keeps the selection in range after tabs are removed; with zero tabs it becomes 0.
        if (mSelectedTabIndex >= maxTabs) {
            mSelectedTabIndex = Math.max(maxTabs - 1, 0);
        }
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }
    
    /**
     * An out-of-range item marks no tab selected and scrolls nowhere.
     */
    public void setCurrentItem(int item)
    {
        Log.v(TAG, "setCurrentItem " + item);
        mSelectedTabIndex = item;
        int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++)
        {
            View child = mTabLayout.getChildAt(i);
            boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(item);
            }
        }
    }

    /**
     * Tab that limits its own width to the parent's mMaxTabWidth.
     */
    public static class TabView extends LinearLayout {
    	private PreferencesPageIndicator mParent;
    	private int mIndex;

    	public TabView(Context context, AttributeSet attribute) {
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
}
