package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.PaintConfiguratorSelectedColorView;
import com.zenmetix.android.feature.select.presentation.views.productcarousel.PaintConfiguratorImageCarouselView;

/**
 * View binding for the paint configurator fragment; only some looked-up views are kept as fields.
 */
public final class FragmentPaintConfiguratorBinding implements ViewBinding {
    public final PaintConfiguratorImageCarouselView imageCarousel;

    public final View mainDivider;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootView;

    public final PaintConfiguratorSelectedColorView selectedColorView;

    public final TabLayout tabIndicator;

    public final ViewPager2 viewPager;

    /**
     * topGuidline and toolbar are accepted but not stored; inflate still requires the guideline to
     * exist.
     */
    private FragmentPaintConfiguratorBinding(ConstraintLayout rootView, RecyclerView recyclerView, ViewPager2 viewPager,
            TabLayout tabIndicator, Guideline topGuidline, PaintConfiguratorImageCarouselView imageCarousel,
            ConstraintLayout toolbar, View mainDivider, PaintConfiguratorSelectedColorView selectedColorView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
        this.tabIndicator = tabIndicator;
        this.imageCarousel = imageCarousel;
        this.mainDivider = mainDivider;
        this.selectedColorView = selectedColorView;
    }

    public static FragmentPaintConfiguratorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the caller must add the returned root to the parent.
        View rootView = inflater.inflate(2131558994, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = 2131363368;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.a(2131363368, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131365694;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.a(2131365694, rootView);
            if (viewPager == null) {
                break missingId;
            }

            id = 2131365695;
            TabLayout tabIndicator = (TabLayout) ViewBindings.a(2131365695, rootView);
            if (tabIndicator == null) {
                break missingId;
            }

            // The guideline is never stored, yet a missing guideline still makes inflation fail.
            id = 2131365696;
            Guideline topGuidline = (Guideline) ViewBindings.a(2131365696, rootView);
            if (topGuidline == null) {
                break missingId;
            }

            id = 2131365698;
            PaintConfiguratorImageCarouselView imageCarousel = (PaintConfiguratorImageCarouselView) ViewBindings.a(2131365698, rootView);
            if (imageCarousel == null) {
                break missingId;
            }

            // The root doubles as toolbar, so no lookup is made for it and it cannot be missing.
            ConstraintLayout toolbar = (ConstraintLayout) rootView;

            id = 2131365705;
            // Looked up as a plain View, so any view type with this id satisfies the check.
            View mainDivider = ViewBindings.a(2131365705, rootView);
            if (mainDivider == null) {
                break missingId;
            }

            id = 2131366769;
            PaintConfiguratorSelectedColorView selectedColorView = (PaintConfiguratorSelectedColorView) ViewBindings.a(2131366769, rootView);
            if (selectedColorView == null) {
                break missingId;
            }

            // The root is passed as both rootView and toolbar.
            return new FragmentPaintConfiguratorBinding(toolbar, recyclerView, viewPager, tabIndicator, topGuidline, imageCarousel, toolbar, mainDivider, selectedColorView);
        }
        // Reached only through a break; id then names the first missing view, in lookup order.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
