package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

/**
 * ViewBinding for the paint configurator property layout.
 */
public final class ViewPaintConfiguratorPropertyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView propertyList;

    private ViewPaintConfiguratorPropertyBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView propertyList
    ) {
        this.rootView = rootView;
        this.propertyList = propertyList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Not attached to viewGroup. The caller attaches getRoot(), whose root must be a
     * ConstraintLayout for the cast at the return.
     */
    @NonNull
    public static ViewPaintConfiguratorPropertyBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        View view = inflater.inflate(R.layout.view_paint_configurator_property, viewGroup, false);

        // The only required child. If it is missing, inflate throws an NPE naming this ID.
        int id = R.id.propertyList;
        RecyclerView propertyList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (propertyList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new ViewPaintConfiguratorPropertyBinding((ConstraintLayout) view, propertyList);
    }
}
