package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the paint configurator activity; only some of the looked-up views are kept as
 * fields.
 */
public final class ActivityPaintConfiguratorBinding implements ViewBinding {
    public final ImageView backArrow;

    public final ImageView deleteSearch;

    public final ConstraintLayout rootView;

    public final AppCompatEditText searchInput;

    public final ConstraintLayout toolbar;

    public final Toolbar toolbar2;

    /**
     * contentContainer and searchFragment are accepted but not stored; they exist only so inflate
     * can require them to be present.
     */
    private ActivityPaintConfiguratorBinding(ConstraintLayout rootView, ImageView backArrow,
            ConstraintLayout contentContainer, ImageView deleteSearch, FragmentContainerView searchFragment,
            AppCompatEditText searchInput, ConstraintLayout toolbar, Toolbar toolbar2) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.deleteSearch = deleteSearch;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.toolbar2 = toolbar2;
    }

    public static ActivityPaintConfiguratorBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach the root view
        // itself.
        View rootView = inflater.inflate(2131558448, null, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = 2131363343;
            ImageView backArrow = (ImageView) ViewBindings.a(2131363343, rootView);
            if (backArrow == null) {
                break missingId;
            }

            // The root itself serves as contentContainer, so no lookup is made for it and it
            // cannot be missing.
            ConstraintLayout contentContainer = (ConstraintLayout) rootView;

            id = 2131364328;
            ImageView deleteSearch = (ImageView) ViewBindings.a(2131364328, rootView);
            if (deleteSearch == null) {
                break missingId;
            }

            id = 2131365703;
            FragmentContainerView searchFragment = (FragmentContainerView) ViewBindings.a(2131365703, rootView);
            if (searchFragment == null) {
                break missingId;
            }

            id = 2131365852;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.a(2131365852, rootView);
            if (searchInput == null) {
                break missingId;
            }

            id = 2131366657;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.a(2131366657, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131367308;
            Toolbar toolbar2 = (Toolbar) ViewBindings.a(2131367308, rootView);
            if (toolbar2 == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView and once as contentContainer.
            return new ActivityPaintConfiguratorBinding(contentContainer, backArrow, contentContainer, deleteSearch, searchFragment, searchInput, toolbar, toolbar2);
        }
        // Reached only through a break; id then names the first view that was missing, in lookup
        // order.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same view as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
