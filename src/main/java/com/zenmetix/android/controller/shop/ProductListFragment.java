package com.zenmetix.android.controller.shop;

import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.model.product.Product;

/**
 * Base for product lists; a page view is only tracked while the fragment is resumed.
 */
public abstract class ProductListFragment extends BaseListFragment<Product> {
    protected String searchString;
    protected int totalResults = 0;

    boolean trackPageViewOnResume = false;
    boolean isResumed = false;

    @Override
    public void onTrackPageView() {
        // A request that arrives while paused is held in a flag and sent once on the next resume,
        // so it is neither lost nor sent twice.
        if (isResumed) {
            trackPageView();
        } else {
            trackPageViewOnResume = true;
        }
    }

    private void trackPageView() {
        AnalyticsManager.getInstance().trackPageView(getAnalyticsPage(), this);
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.SHOP;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (trackPageViewOnResume) {
            trackPageViewOnResume = false;
            trackPageView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public String getSearchString() {
        return searchString;
    }
}
