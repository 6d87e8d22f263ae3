package com.zenmetix.android.controller.weeklyad;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zenmetix.android.R;

public class CatalogDetailViewPager extends ViewPager {
    private static final String TAG = CatalogDetailViewPager.class.getSimpleName();

	public CatalogDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CatalogDetailViewPager(Context context) {
		super(context);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        boolean isScaled = false;
        
        if (!checkV) {
            isScaled = super.canScroll(v, checkV, dx, x, y);
        } else {
            // Only let the pager scroll when the page image is zoomed wider than the view
            WeeklyAdsCatalogDetailFragment.MappableImage image =
                    (WeeklyAdsCatalogDetailFragment.MappableImage) v.findViewById(R.id.webview_stub);
            // Scaled content wider than the view means there is room to pan, so the pager must not
            // scroll. The cast assumes every page holds a MappableImage under this id.
            isScaled = image.imageWidth * image.getScale() > image.getWidth();
        }
        
        return isScaled;
	}
}
