package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

/**
 * ViewBinding for the paint configurator detail selected color layout.
 */
public final class ViewPaintConfiguratorDetailSelectedColorBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ConstraintLayout detailSelectedColor;

    @NonNull
    public final TextView itemPaintColorType;

    @NonNull
    public final TextView itemSelectedColor;

    /**
     * rootView is the parent passed to inflate. detailSelectedColor is a child inside it.
     */
    private ViewPaintConfiguratorDetailSelectedColorBinding(
        @NonNull View rootView,
        @NonNull TextView itemPaintColorType,
        @NonNull TextView itemSelectedColor,
        @NonNull ConstraintLayout detailSelectedColor
    ) {
        this.rootView = rootView;
        this.itemPaintColorType = itemPaintColorType;
        this.itemSelectedColor = itemSelectedColor;
        this.detailSelectedColor = detailSelectedColor;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates directly into viewGroup and returns the parent as root. Calling it twice on one
     * parent leaves duplicate IDs, and the lookups may then bind the first copy.
     */
    @NonNull
    public static ViewPaintConfiguratorDetailSelectedColorBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        // Guards the attach-to-parent inflate that follows. The message names the parameter.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_paint_configurator_detail_selected_color, viewGroup);

        // IDs are resolved within the whole parent, not just the new children.
        int id = R.id.itemPaintColorType;
        TextView itemPaintColorType = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (itemPaintColorType == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.itemSelectedColor;
        TextView itemSelectedColor = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (itemSelectedColor == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.detailSelectedColor;
        ConstraintLayout detailSelectedColor = (ConstraintLayout) ViewBindings.findChildViewById(viewGroup, id);
        if (detailSelectedColor == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        return new ViewPaintConfiguratorDetailSelectedColorBinding(viewGroup, itemPaintColorType, itemSelectedColor, detailSelectedColor);
    }
}
