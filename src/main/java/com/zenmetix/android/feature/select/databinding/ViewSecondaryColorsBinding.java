package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmetix.android.feature.select.R;

/**
 * Binds a single colour image inside a ConstraintLayout root that is added to the parent during
 * inflation.
 */
public final class ViewSecondaryColorsBinding implements ViewBinding {
    public final AppCompatImageView colorImage;
    public final ConstraintLayout rootLayout;

    public static ViewSecondaryColorsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated unattached and then added explicitly, so a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.view_secondary_colors, parent, false);
        parent.addView(root);
        AppCompatImageView imageColorImageViewById = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.colorImage);
        if (imageColorImageViewById == null) {
            String resourceName = root.getResources().getResourceName(R.id.colorImage);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout root to be a ConstraintLayout.
        return new ViewSecondaryColorsBinding((ConstraintLayout) root, imageColorImageViewById);
    }

    public static ViewSecondaryColorsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ViewSecondaryColorsBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    private ViewSecondaryColorsBinding(ConstraintLayout rootLayout, AppCompatImageView colorImage) {
        this.rootLayout = rootLayout;
        this.colorImage = colorImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
