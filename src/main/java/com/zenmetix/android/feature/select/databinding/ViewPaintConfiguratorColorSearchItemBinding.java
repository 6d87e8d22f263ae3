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
 * ViewBinding for the paint configurator color search item layout.
 */
public final class ViewPaintConfiguratorColorSearchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView searchColorName;

    @NonNull
    public final TextView searchHexCode;

    /**
     * searchSwatch is the root layout itself and is not stored.
     */
    private ViewPaintConfiguratorColorSearchItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView searchColorName,
        @NonNull TextView searchHexCode,
        @NonNull ConstraintLayout searchSwatch
    ) {
        this.rootView = rootView;
        this.searchColorName = searchColorName;
        this.searchHexCode = searchHexCode;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * viewGroup only supplies layout params. The returned root is not attached, so the caller,
     * typically an adapter, attaches it.
     */
    @NonNull
    public static ViewPaintConfiguratorColorSearchItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        View view = inflater.inflate(R.layout.view_paint_configurator_color_search_item, viewGroup, false);

        int id = R.id.searchColorName;
        TextView searchColorName = (TextView) ViewBindings.findChildViewById(view, id);
        if (searchColorName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.searchHexCode;
        TextView searchHexCode = (TextView) ViewBindings.findChildViewById(view, id);
        if (searchHexCode == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast happens only after all child lookups succeed, so a missing child reports its ID
        // first, and a root of the wrong type fails here.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        return new ViewPaintConfiguratorColorSearchItemBinding(rootLayout, searchColorName, searchHexCode, rootLayout);
    }
}
