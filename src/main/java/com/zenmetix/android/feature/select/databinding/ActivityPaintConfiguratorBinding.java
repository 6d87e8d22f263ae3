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
import com.zenmetix.android.feature.select.R;

/**
 * View binding for the paint configurator activity; only some of the looked-up views are kept as
 * fields.
 */
public final class ActivityPaintConfiguratorBinding implements ViewBinding {
    public final ImageView backArrow;

    public final ImageView deleteSearch;

    public final ImageView homePageLogo;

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
            AppCompatEditText searchInput, ConstraintLayout toolbar, Toolbar toolbar2, ImageView homePageLogo) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.deleteSearch = deleteSearch;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.toolbar2 = toolbar2;
        this.homePageLogo = homePageLogo;
    }

    public static ActivityPaintConfiguratorBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach the root view
        // itself.
        View rootView = inflater.inflate(R.layout.activity_paint_configurator, null, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.backArrow;
            ImageView backArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backArrow);
            if (backArrow == null) {
                break missingId;
            }

            // The root itself serves as contentContainer, so no lookup is made for it and it
            // cannot be missing.
            ConstraintLayout contentContainer = (ConstraintLayout) rootView;

            id = R.id.deleteSearch;
            ImageView deleteSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.deleteSearch);
            if (deleteSearch == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            FragmentContainerView searchFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
            if (searchFragment == null) {
                break missingId;
            }

            id = R.id.searchInput;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.searchInput);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar2;
            Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar2);
            if (toolbar2 == null) {
                break missingId;
            }

            id = R.id.homePageLogo;
            ImageView homePageLogo = ViewBindings.findChildViewById(rootView, id);
            if (homePageLogo == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView and once as contentContainer.
            return new ActivityPaintConfiguratorBinding(contentContainer, backArrow, contentContainer, deleteSearch, searchFragment, searchInput, toolbar, toolbar2, homePageLogo);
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
