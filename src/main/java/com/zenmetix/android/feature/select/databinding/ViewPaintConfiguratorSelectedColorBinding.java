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
    public final TextView innerSearchBar;

    public static ViewPaintConfiguratorSelectedColorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required, since the inflated children become its children; a null parent
        // ends in a NullPointerException naming "parent".
        if (parent != null) {
            inflater.inflate(R.layout.view_paint_configurator_selected_color, parent);
            // The id is updated before each lookup so that the failure message names the first
            // view that could not be found.
            int id = R.id.primaryText;
            TextView textFieldFindViewById = (TextView) ViewBindings.findChildViewById(parent, R.id.primaryText);
            if (textFieldFindViewById != null) {
                id = R.id.secondaryText;
                TextView textSecondaryViewById = (TextView) ViewBindings.findChildViewById(parent, R.id.secondaryText);
                if (textSecondaryViewById != null) {
                    id = R.id.actionButton;
                    AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(parent, R.id.actionButton);
                    if (actionButton != null) {
                        id = R.id.swatchImage;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(parent, R.id.swatchImage);
                        if (imageView != null) {
                            id = R.id.swatchContainer;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(parent, R.id.swatchContainer);
                            if (constraintLayout != null) {
                                id = R.id.selectedImage;
                                ImageView imageSelectedImageViewById = (ImageView) ViewBindings.findChildViewById(parent, R.id.selectedImage);
                                if (imageSelectedImageViewById != null) {
                                    id = R.id.checkImage;
                                    ImageView imageCheckImageViewById = (ImageView) ViewBindings.findChildViewById(parent, R.id.checkImage);
                                    if (imageCheckImageViewById != null) {
                                        id = R.id.selectedValueText;
                                        TextView textSelectedValueTextViewById = (TextView) ViewBindings.findChildViewById(parent, R.id.selectedValueText);
                                        if (textSelectedValueTextViewById != null) {
                                            id = R.id.selectedContainer;
                                            ConstraintLayout constraintSelectedContainerViewById = (ConstraintLayout) ViewBindings.findChildViewById(parent, R.id.selectedContainer);
                                            if (constraintSelectedContainerViewById != null) {
                                                // The parent becomes the root view. The selected
                                                // image and value text are found, which checks that
                                                // they exist, but they are not kept in fields.
                                                TextView innerSearchBar = ViewBindings.findChildViewById(parent, R.id.innerSearchBar);
                                                if (innerSearchBar == null) {
                                                    throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.innerSearchBar)));
                                                }
                                                return new ViewPaintConfiguratorSelectedColorBinding(parent, textFieldFindViewById, textSecondaryViewById, actionButton, imageView, constraintLayout, imageCheckImageViewById, imageSelectedImageViewById, textSelectedValueTextViewById, constraintSelectedContainerViewById, innerSearchBar);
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
     * The arguments are matched by position, so the seventh argument (the checkImage lookup) is
     * stored as checkImage, and the eighth and ninth are dropped.
     */
    private ViewPaintConfiguratorSelectedColorBinding(View rootView, TextView primaryText, TextView secondaryText, AppCompatButton actionButton, ImageView swatchImage, ConstraintLayout swatchContainer, ImageView checkImage, ImageView selectedImage, TextView textView, ConstraintLayout selectedContainer, TextView innerSearchBar) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
        this.swatchImage = swatchImage;
        this.swatchContainer = swatchContainer;
        this.checkImage = checkImage;
        this.selectedContainer = selectedContainer;
        this.innerSearchBar = innerSearchBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
