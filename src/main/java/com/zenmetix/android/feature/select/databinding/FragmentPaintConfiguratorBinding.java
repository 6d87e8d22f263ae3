package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;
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
        View rootView = inflater.inflate(R.layout.fragment_paint_configurator, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tabIndicator;
            TabLayout tabIndicator = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabIndicator);
            if (tabIndicator == null) {
                break missingId;
            }

            // The guideline is never stored, yet a missing guideline still makes inflation fail.
            id = R.id.topGuidline;
            Guideline topGuidline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.topGuidline);
            if (topGuidline == null) {
                break missingId;
            }

            id = R.id.imageCarousel;
            PaintConfiguratorImageCarouselView imageCarousel = (PaintConfiguratorImageCarouselView) ViewBindings.findChildViewById(rootView, R.id.imageCarousel);
            if (imageCarousel == null) {
                break missingId;
            }

            // The root doubles as toolbar, so no lookup is made for it and it cannot be missing.
            ConstraintLayout toolbar = (ConstraintLayout) rootView;

            id = R.id.mainDivider;
            // Looked up as a plain View, so any view type with this id satisfies the check.
            View mainDivider = ViewBindings.findChildViewById(rootView, R.id.mainDivider);
            if (mainDivider == null) {
                break missingId;
            }

            id = R.id.selectedColorView;
            PaintConfiguratorSelectedColorView selectedColorView = (PaintConfiguratorSelectedColorView) ViewBindings.findChildViewById(rootView, R.id.selectedColorView);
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
