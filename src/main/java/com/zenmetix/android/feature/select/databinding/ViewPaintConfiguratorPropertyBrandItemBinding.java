package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

/**
 * ViewBinding for the paint configurator property brand item layout.
 */
public final class ViewPaintConfiguratorPropertyBrandItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout brandLayout;

    @NonNull
    public final AppCompatImageView brandLogo;

    @NonNull
    public final TextView brandName;

    @NonNull
    public final TextView paintColorTypeText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView subtitleValue;

    /**
     * The container view is required but not stored. rootView is the parent the layout was merged
     * into.
     */
    private ViewPaintConfiguratorPropertyBrandItemBinding(
        @NonNull View rootView,
        @NonNull ConstraintLayout container,
        @NonNull FrameLayout brandLayout,
        @NonNull AppCompatImageView brandLogo,
        @NonNull TextView brandName,
        @NonNull TextView paintColorTypeText,
        @NonNull TextView subtitleText,
        @NonNull TextView subtitleValue
    ) {
        this.rootView = rootView;
        this.brandLayout = brandLayout;
        this.brandLogo = brandLogo;
        this.brandName = brandName;
        this.paintColorTypeText = paintColorTypeText;
        this.subtitleText = subtitleText;
        this.subtitleValue = subtitleValue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates into viewGroup and binds against the parent. Repeating the call on one parent
     * duplicates IDs, and the lookups return whichever match comes first.
     */
    @NonNull
    public static ViewPaintConfiguratorPropertyBrandItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        // Checked up front because the inflate below attaches to this parent.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_paint_configurator_property_brand_item, viewGroup);

        // Looked up only so a layout without the container fails here. The binding keeps no
        // reference to it.
        int id = R.id.container;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(viewGroup, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.brandLayout;
        FrameLayout brandLayout = (FrameLayout) ViewBindings.findChildViewById(viewGroup, id);
        if (brandLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.brandLogo;
        AppCompatImageView brandLogo = (AppCompatImageView) ViewBindings.findChildViewById(viewGroup, id);
        if (brandLogo == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.brandName;
        TextView brandName = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (brandName == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.paintColorTypeText;
        TextView paintColorTypeText = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (paintColorTypeText == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        // Each lookup throws with the resource name, so the message identifies exactly which view
        // the layout lacks.
        id = R.id.subtitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.subtitleValue;
        TextView subtitleValue = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (subtitleValue == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        return new ViewPaintConfiguratorPropertyBrandItemBinding(viewGroup, container, brandLayout, brandLogo, brandName, paintColorTypeText, subtitleText, subtitleValue);
    }
}
