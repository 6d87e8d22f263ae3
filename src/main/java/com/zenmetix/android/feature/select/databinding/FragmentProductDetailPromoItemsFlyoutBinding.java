package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmetix.android.feature.select.R;
import com.zenmetix.android.common_components.addtocart.presentation.views.AddToCartQtyStepperView;

/**
 * ViewBinding for the product detail promo items flyout layout.
 */
public final class FragmentProductDetailPromoItemsFlyoutBinding implements ViewBinding {
    /**
     * Every view field is non-null once construction succeeds, because inflate throws before
     * reaching the constructor if any required view is missing.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView originalPriceText;
    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AddToCartQtyStepperView qtyStepper;

    @NonNull
    public final AppCompatTextView qtyText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Also takes a Barrier that no field keeps. It must still be present in the layout, or inflate
     * throws.
     */
    private FragmentProductDetailPromoItemsFlyoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AddToCartQtyStepperView qtyStepper,
        @NonNull Barrier barrier,
        @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView originalPriceText,
        @NonNull View divider,
        @NonNull AppCompatTextView priceText,
        @NonNull AppCompatTextView qtyText,
        @NonNull RecyclerView itemsList,
        @NonNull ImageView badgeImage,
        @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView titleText,
        @NonNull ImageView itemImage
    ) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.divider = divider;
        this.itemImage = itemImage;
        this.itemsList = itemsList;
        this.nameText = nameText;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.qtyStepper = qtyStepper;
        this.qtyText = qtyText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container. The caller must
     * attach getRoot() itself. Each lookup below searches only the inflated tree.
     */
    @NonNull
    public static FragmentProductDetailPromoItemsFlyoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root must be a ConstraintLayout, or the cast at the return throws
        // ClassCastException.
        View view = inflater.inflate(R.layout.fragment_product_detail_promo_items_flyout, null, false);
        int id = R.id.qtyStepper;
        // ViewBindings.findChildViewById returns null when no view has this ID. The check turns that into an NPE
        // naming the resource, so a layout that lacks the view fails here and not at first use.
        AddToCartQtyStepperView qtyStepper = (AddToCartQtyStepperView) ViewBindings.findChildViewById(view, id);
        if (qtyStepper == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The barrier is looked up only so a layout without it fails fast. The binding does not
        // keep it.
        id = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.nameText;
        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.originalPriceText;
        AppCompatTextView originalPriceText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (originalPriceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.priceText;
        AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.qtyText;
        AppCompatTextView qtyText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (qtyText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.itemsList;
        RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (itemsList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.badgeImage;
        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (badgeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.subtitleText;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.titleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.itemImage;
        ImageView itemImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (itemImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The argument order must match the private constructor. Many arguments share the same
        // type, so a swap still compiles and silently binds the wrong view.
        return new FragmentProductDetailPromoItemsFlyoutBinding(
            (ConstraintLayout) view,
            qtyStepper,
            barrier,
            nameText,
            originalPriceText,
            divider,
            priceText,
            qtyText,
            itemsList,
            badgeImage,
            subtitleText,
            titleText,
            itemImage
        );
    }
}
