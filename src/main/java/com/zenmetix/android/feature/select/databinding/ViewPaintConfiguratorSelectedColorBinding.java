package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmetix.android.feature.select.R;

/**
 * Binds a layout that is merged straight into the given parent, so every child view is looked up
 * on the parent itself rather than on a separately inflated root.
 */
public final class ViewPaintConfiguratorSelectedColorBinding implements ViewBinding {
    public final AppCompatButton actionButton;
    public final ImageView checkImage;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final View rootView;
    public final ConstraintLayout selectedContainer;
    public final ConstraintLayout swatchContainer;
    public final ImageView swatchImage;

    public static ViewPaintConfiguratorSelectedColorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required, since the inflated children become its children; a null parent
        // ends in a NullPointerException naming "parent".
        if (parent != null) {
            inflater.inflate(R.layout.view_paint_configurator_selected_color, parent);
            // The id is updated before each lookup so that the failure message names the first
            // view that could not be found.
            int id = R.id.primaryText;
            TextView textFieldFindViewById = (TextView) ViewBindings.a(R.id.primaryText, parent);
            if (textFieldFindViewById != null) {
                id = R.id.secondaryText;
                TextView textSecondaryViewById = (TextView) ViewBindings.a(R.id.secondaryText, parent);
                if (textSecondaryViewById != null) {
                    id = R.id.actionButton;
                    AppCompatButton actionButton = (AppCompatButton) ViewBindings.a(R.id.actionButton, parent);
                    if (actionButton != null) {
                        id = R.id.swatchImage;
                        ImageView imageView = (ImageView) ViewBindings.a(R.id.swatchImage, parent);
                        if (imageView != null) {
                            id = R.id.swatchContainer;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.a(R.id.swatchContainer, parent);
                            if (constraintLayout != null) {
                                id = R.id.selectedImage;
                                ImageView imageSelectedImageViewById = (ImageView) ViewBindings.a(R.id.selectedImage, parent);
                                if (imageSelectedImageViewById != null) {
                                    id = R.id.checkImage;
                                    ImageView imageCheckImageViewById = (ImageView) ViewBindings.a(R.id.checkImage, parent);
                                    if (imageCheckImageViewById != null) {
                                        id = R.id.selectedValueText;
                                        TextView textSelectedValueTextViewById = (TextView) ViewBindings.a(R.id.selectedValueText, parent);
                                        if (textSelectedValueTextViewById != null) {
                                            id = R.id.selectedContainer;
                                            ConstraintLayout constraintSelectedContainerViewById = (ConstraintLayout) ViewBindings.a(R.id.selectedContainer, parent);
                                            if (constraintSelectedContainerViewById != null) {
                                                // The parent becomes the root view. The selected
                                                // image and value text are found, which checks that
                                                // they exist, but they are not kept in fields.
                                                return new ViewPaintConfiguratorSelectedColorBinding(parent, textFieldFindViewById, textSecondaryViewById, actionButton, imageView, constraintLayout, imageSelectedImageViewById, imageCheckImageViewById, textSelectedValueTextViewById, constraintSelectedContainerViewById);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any missing view ends here, and the exception carries the resource name of the id
            // that failed.
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        throw new NullPointerException("parent");
    }

    /**
     * The arguments are matched by position, so the seventh argument (the selectedImage lookup) is
     * stored as checkImage, and the eighth and ninth are dropped.
     */
    private ViewPaintConfiguratorSelectedColorBinding(View rootView, TextView primaryText, TextView secondaryText, AppCompatButton actionButton, ImageView swatchImage, ConstraintLayout swatchContainer, ImageView checkImage, ImageView selectedImage, TextView textView, ConstraintLayout selectedContainer) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
        this.swatchImage = swatchImage;
        this.swatchContainer = swatchContainer;
        this.checkImage = checkImage;
        this.selectedContainer = selectedContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
