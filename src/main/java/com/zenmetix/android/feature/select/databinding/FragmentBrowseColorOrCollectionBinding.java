package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding whose root must be a ConstraintLayout; the cast at construction fails otherwise.
 */
public final class FragmentBrowseColorOrCollectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    private FragmentBrowseColorOrCollectionBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static FragmentBrowseColorOrCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params, but with attachToRoot false the caller must add the
        // view itself.
        View rootView = inflater.inflate(2131558965, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = 2131363018;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.a(2131363018, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentBrowseColorOrCollectionBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Reached only through a break; id then names the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
