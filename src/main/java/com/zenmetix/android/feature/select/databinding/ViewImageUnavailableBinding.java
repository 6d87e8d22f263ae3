/*
 * Wraps the placeholder layout's root so callers can reach it both as its ConstraintLayout and,
 * through ViewBinding, as a plain View.
 */
package com.zenmetix.android.feature.select.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the "image unavailable" placeholder (view_image_unavailable), included by the
 * paint configurator's scene images.
 */
public final class ViewImageUnavailableBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    private ViewImageUnavailableBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ViewImageUnavailableBinding bind(@NonNull View rootView) {
        // Casts without checking: a root that is not a ConstraintLayout throws ClassCastException
        // here.
        return new ViewImageUnavailableBinding((ConstraintLayout) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
