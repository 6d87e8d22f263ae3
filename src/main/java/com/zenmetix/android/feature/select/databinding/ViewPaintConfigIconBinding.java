package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

/**
 * ViewBinding for the paint config icon layout.
 */
public final class ViewPaintConfigIconBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ListView iconList;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * The same root is passed twice, as rootView and as container. Only rootView is kept.
     */
    private ViewPaintConfigIconBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container,
        @NonNull AppCompatTextView label,
        @NonNull AppCompatImageView iconImage,
        @NonNull ListView iconList
    ) {
        this.rootView = rootView;
        this.iconList = iconList;
        this.label = label;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Unlike most bindings in this package, this always adds the new view to viewGroup, so a
     * caller must not add getRoot() again.
     */
    @NonNull
    public static ViewPaintConfigIconBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        // Inflating with attachToRoot false still uses viewGroup to build layout params. The
        // explicit addView then attaches the view with those params.
        View view = inflater.inflate(R.layout.view_paint_config_icon, viewGroup, false);
        viewGroup.addView(view);
        ConstraintLayout rootLayout = (ConstraintLayout) view;

        // Lookups search only the new view's subtree, not siblings already in viewGroup.
        int id = R.id.label;
        AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.iconImage;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.iconList;
        ListView iconList = (ListView) ViewBindings.findChildViewById(view, id);
        if (iconList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new ViewPaintConfigIconBinding(rootLayout, rootLayout, label, iconImage, iconList);
    }
}
