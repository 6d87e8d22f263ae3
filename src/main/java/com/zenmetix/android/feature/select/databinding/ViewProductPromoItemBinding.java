package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmetix.android.feature.select.R;

/**
 * Binds a promo item layout whose root must be a ConstraintLayout. The root is inflated without
 * being attached, so the caller decides where it goes.
 */
public final class ViewProductPromoItemBinding implements ViewBinding {
    public final ImageView productImage;
    public final AppCompatTextView promoText;
    public final AppCompatTextView priceText;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;

    public static ViewProductPromoItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_product_promo_item, parent, false);
        // The id tracks the current lookup so that the failure message reports the first missing
        // view.
        int id = R.id.productImage;
        ImageView imageProductImageViewById = (ImageView) ViewBindings.findChildViewById(root, R.id.productImage);
        if (imageProductImageViewById != null) {
            id = R.id.titleText;
            AppCompatTextView textTitleViewById = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.titleText);
            if (textTitleViewById != null) {
                id = R.id.priceText;
                AppCompatTextView textPriceViewById = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.priceText);
                if (textPriceViewById != null) {
                    id = R.id.promoPriceText;
                    AppCompatTextView textPromoPriceViewById = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.promoPriceText);
                    if (textPromoPriceViewById != null) {
                        id = R.id.promoTextView;
                        AppCompatTextView textPromoQualifierViewById = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.promoTextView);
                        if (textPromoQualifierViewById != null) {
                            // The cast fails with a ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            ConstraintLayout rootConstraintLayout = (ConstraintLayout) root;
                            // The root is passed twice, and the promo price view is passed as
                            // well; the constructor keeps only some of these.
                            return new ViewProductPromoItemBinding(rootConstraintLayout, imageProductImageViewById, textTitleViewById, textPriceViewById, textPromoPriceViewById, textPromoQualifierViewById, rootConstraintLayout);
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only one of the two roots is stored, and textPromoPriceView is not kept, so the promo price
     * view cannot be reached through this binding.
     */
    private ViewProductPromoItemBinding(ConstraintLayout rootLayout, ImageView productImage, AppCompatTextView titleText, AppCompatTextView priceText, AppCompatTextView textPromoPriceView, AppCompatTextView promoText, ConstraintLayout duplicateRoot) {
        this.rootLayout = rootLayout;
        this.productImage = productImage;
        this.titleText = titleText;
        this.priceText = priceText;
        this.promoText = promoText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
