package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

import com.zenmetix.android.common_components.addtocart.presentation.views.AddToCartQtyStepperView;

/**
 * View binding for the paint configurator detail screen; the barrier and the root alias are
 * required but not stored.
 */
public final class FragmentPaintConfiguratorDetailBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public final AddToCartQtyStepperView qtyStepper;

    public final ConstraintLayout rootView;

    public final ContentLoadingProgressBar searchProgressBar;

    private FragmentPaintConfiguratorDetailBinding(ConstraintLayout rootView, AddToCartQtyStepperView qtyStepper,
            Barrier barrier, RecyclerView recyclerView, ConstraintLayout root,
            ContentLoadingProgressBar searchProgressBar) {
        this.rootView = rootView;
        this.qtyStepper = qtyStepper;
        this.recyclerView = recyclerView;
        this.searchProgressBar = searchProgressBar;
    }

    public static FragmentPaintConfiguratorDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the caller must add the returned root to the parent.
        View rootView = inflater.inflate(R.layout.fragment_paint_configurator_detail, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.qtyStepper;
            AddToCartQtyStepperView qtyStepper = (AddToCartQtyStepperView) ViewBindings.findChildViewById(rootView, R.id.qtyStepper);
            if (qtyStepper == null) {
                break missingId;
            }

            // The barrier is checked for presence only; inflation fails without it even though it
            // is dropped afterwards.
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // The root serves as root, so no lookup is made for it and it cannot be missing.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.searchProgressBar;
            ContentLoadingProgressBar searchProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.searchProgressBar);
            if (searchProgressBar == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView and once as root.
            return new FragmentPaintConfiguratorDetailBinding(root, qtyStepper, barrier, recyclerView, root, searchProgressBar);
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
