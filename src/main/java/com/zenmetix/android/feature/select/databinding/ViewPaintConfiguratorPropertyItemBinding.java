package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

/**
 * ViewBinding for the paint configurator property item layout.
 */
public final class ViewPaintConfiguratorPropertyItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout propertyContainer;

    @NonNull
    public final ImageView propertySelectedImage;

    @NonNull
    public final TextView propertyText;

    /**
     * rootView is the inflate parent. propertyContainer is a child in it.
     */
    private ViewPaintConfiguratorPropertyItemBinding(
        @NonNull View rootView,
        @NonNull ImageView propertySelectedImage,
        @NonNull TextView propertyText,
        @NonNull FrameLayout propertyContainer
    ) {
        this.rootView = rootView;
        this.propertySelectedImage = propertySelectedImage;
        this.propertyText = propertyText;
        this.propertyContainer = propertyContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout is merged into viewGroup, and getRoot() returns that parent. IDs are resolved
     * across the whole parent, so an existing view with the same ID can be bound in place of the
     * new one.
     */
    @NonNull
    public static ViewPaintConfiguratorPropertyItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        // Rejects a null parent before the attaching inflate.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_paint_configurator_property_item, viewGroup);

        int id = R.id.propertySelectedImage;
        ImageView propertySelectedImage = (ImageView) ViewBindings.findChildViewById(viewGroup, id);
        if (propertySelectedImage == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        // This ID value is also used by the detail header binding, so the two layouts must not
        // share a parent, or this lookup may return the other layout's view.
        id = R.id.propertyText;
        TextView propertyText = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (propertyText == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.propertyContainer;
        FrameLayout propertyContainer = (FrameLayout) ViewBindings.findChildViewById(viewGroup, id);
        if (propertyContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        return new ViewPaintConfiguratorPropertyItemBinding(viewGroup, propertySelectedImage, propertyText, propertyContainer);
    }
}
