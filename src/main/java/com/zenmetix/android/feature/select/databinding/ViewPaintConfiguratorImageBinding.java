package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

/**
 * ViewBinding for the paint configurator image layout.
 */
public final class ViewPaintConfiguratorImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final ViewImageUnavailableBinding mainImagePlaceholder;

    private ViewPaintConfiguratorImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ViewImageUnavailableBinding mainImagePlaceholder,
        @NonNull ImageView mainImage
    ) {
        this.rootView = rootView;
        this.mainImage = mainImage;
        this.mainImagePlaceholder = mainImagePlaceholder;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root is not attached to viewGroup, which only supplies layout params. The caller must
     * add getRoot().
     */
    @NonNull
    public static ViewPaintConfiguratorImageBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        View view = inflater.inflate(R.layout.view_paint_configurator_image, viewGroup, false);

        // The placeholder is an included layout. Its root is found by ID and then wrapped in its
        // own binding, so its children are reached through mainImagePlaceholder.
        int id = R.id.mainImagePlaceholder;
        View mainImagePlaceholder = ViewBindings.findChildViewById(view, id);
        if (mainImagePlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // bind throws if the included layout lacks its own required views, so a failure here can
        // name an ID from that layout.
        ViewImageUnavailableBinding mainImagePlaceholderBinding = ViewImageUnavailableBinding.bind(mainImagePlaceholder);

        id = R.id.mainImage;
        ImageView mainImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (mainImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root must be a ConstraintLayout, or this cast throws.
        return new ViewPaintConfiguratorImageBinding((ConstraintLayout) view, mainImagePlaceholderBinding, mainImage);
    }
}
