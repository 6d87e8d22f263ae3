package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

/**
 * ViewBinding for the paint configurator grid color item layout.
 */
public final class ViewPaintConfiguratorGridColorItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ConstraintLayout colorSwatch;

    @NonNull
    public final AppCompatImageView colorSwatchSelector;

    private ViewPaintConfiguratorGridColorItemBinding(
        @NonNull View rootView,
        @NonNull ConstraintLayout colorSwatch,
        @NonNull AppCompatImageView colorSwatchSelector
    ) {
        this.rootView = rootView;
        this.colorSwatch = colorSwatch;
        this.colorSwatchSelector = colorSwatchSelector;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout's children are added to viewGroup, and the binding roots at viewGroup. A second
     * call on the same parent adds duplicate IDs, and the lookups may return the first match.
     */
    @NonNull
    public static ViewPaintConfiguratorGridColorItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        // The parent is mandatory here, because the layout is attached to it and searched through
        // it.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_paint_configurator_grid_color_item, viewGroup);

        int id = R.id.colorSwatch;
        ConstraintLayout colorSwatch = (ConstraintLayout) ViewBindings.findChildViewById(viewGroup, id);
        if (colorSwatch == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.colorSwatchSelector;
        AppCompatImageView colorSwatchSelector = (AppCompatImageView) ViewBindings.findChildViewById(viewGroup, id);
        if (colorSwatchSelector == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        // rootView is the caller's parent, so getRoot() is not a fresh view.
        return new ViewPaintConfiguratorGridColorItemBinding(viewGroup, colorSwatch, colorSwatchSelector);
    }
}
