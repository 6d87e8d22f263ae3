/*
 * Builds one bold, centred text tab per pager page in a horizontal strip that fills the scroll
 * view, and keeps the selected tab and its background colour in step with the pager. Selection
 * flows both ways: tapping a tab sets the pager's page and then tells the optional listener, and
 * the pager's page-change callback reselects the tab. Tabs are built only in setViewPager, so it
 * must be called again whenever the adapter's page count changes.
 */
package com.zenmetix.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one per page with the page's title; the current page's tab is
 * selected, a tap on a tab shows its page. An adapter implementing SlidingTabWeight sizes the tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Tells a tap on a tab. */
    public interface OnTabClick {
        void onTabClick(int position);
    }

    /** An adapter's share of the row for each tab (as a layout weight). */
    public interface SlidingTabWeight {
        float getSlidingTabWeight(int position);
    }

    private final LinearLayout tabStrip;
    /**
     * Empty until set, which leaves every tab, even the selected one, without a background colour.
     */
    private int[] indicatorColors = {};
    private ViewPager viewPager;
    private OnTabClick tabClickListener;
    /**
     * Kept in a field so the same instance can be removed when the pager is replaced.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to the view's width, so weighted tabs share that width
        // even when their text is short.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setTabClickListener(OnTabClick tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /** The colour under the selected tab, by position (the last colour for the tabs after it); 0 is none. */
    public void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        // Reapplies the colours at once; before a pager is set there are no tabs, so nothing
        // changes.
        selectTab(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager first stops its page changes from selecting tabs here.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            // A page without a title (the view-pager screens' pages) is named by its number.
            tab.setText(adapter.getPageTitle(i) != null ? adapter.getPageTitle(i) : String.valueOf(i + 1));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tab.setPadding(padding, padding, padding, padding);
            // Weights divide the row. Each tab's width starts from 0, so weights 1, 1 and 2 give a
            // quarter, a quarter and half of the width.
            float weight = adapter instanceof SlidingTabWeight ? ((SlidingTabWeight) adapter).getSlidingTabWeight(i) : 1f;
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(position);
                    }
                }
            });
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // A tab past the end of the colour list uses its last colour: with colours A and B,
            // tab 0 takes A and tabs 1 onward take B. Unselected tabs always get 0.
            int color = indicatorColors.length == 0 ? 0 : indicatorColors[Math.min(i, indicatorColors.length - 1)];
            tab.setBackgroundColor(i == position ? color : 0);
        }
    }
}
