package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

/**
 * View binding for paint configurator search results; the root alias parameter is not stored.
 */
public final class FragmentPaintConfiguratorSearchBinding implements ViewBinding {
    public final TextView label;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootView;

    private FragmentPaintConfiguratorSearchBinding(ConstraintLayout rootView, TextView label, ConstraintLayout root,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.label = label;
        this.recyclerView = recyclerView;
    }

    public static FragmentPaintConfiguratorSearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the caller must add the returned root to the parent.
        View rootView = inflater.inflate(R.layout.fragment_paint_configurator_search, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (label == null) {
                break missingId;
            }

            // The root serves as root, so no lookup is made for it; this cast throws if the
            // layout's root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView and once as root.
            return new FragmentPaintConfiguratorSearchBinding(root, label, root, recyclerView);
        }
        // Reached only through a break; id then names the first view missing, either label or
        // recyclerView.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
