package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding for the paint configurator product carousel layout.
 */
public final class ViewPaintConfiguratorProductCarouselBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout pagerIndicatorCarousel;

    private ViewPaintConfiguratorProductCarouselBinding(
        @NonNull View rootView,
        @NonNull ViewPager2 pager,
        @NonNull TabLayout pagerIndicatorCarousel
    ) {
        this.rootView = rootView;
        this.pager = pager;
        this.pagerIndicatorCarousel = pagerIndicatorCarousel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Adds the layout's children to viewGroup and roots the binding at viewGroup. The pager and
     * the tab indicator are found by ID anywhere in that parent.
     */
    @NonNull
    public static ViewPaintConfiguratorProductCarouselBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        // Rejects a null parent before anything is inflated.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_paint_configurator_product_carousel, viewGroup);

        int id = R.id.pagerIndicatorCarousel;
        TabLayout pagerIndicatorCarousel = (TabLayout) ViewBindings.findChildViewById(viewGroup, id);
        if (pagerIndicatorCarousel == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.pager;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(viewGroup, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        // Connecting the tab indicator to the pager is left to the caller. This binding only
        // exposes both views.
        return new ViewPaintConfiguratorProductCarouselBinding(viewGroup, pager, pagerIndicatorCarousel);
    }
}
