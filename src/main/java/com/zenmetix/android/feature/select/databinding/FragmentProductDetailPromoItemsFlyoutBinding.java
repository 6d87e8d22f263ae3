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
     * Also takes a Barrier and an original-price text view that no field keeps. They must still be
     * present in the layout, or inflate throws.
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
        View view = inflater.inflate(2131559003, null, false);
        int id = 2131362373;
        // ViewBindings.a returns null when no view has this ID. The check turns that into an NPE
        // naming the resource, so a layout that lacks the view fails here and not at first use.
        AddToCartQtyStepperView qtyStepper = (AddToCartQtyStepperView) ViewBindings.a(id, view);
        if (qtyStepper == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The barrier is looked up only so a layout without it fails fast. The binding does not
        // keep it.
        id = 2131362651;
        Barrier barrier = (Barrier) ViewBindings.a(id, view);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363633;
        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.a(id, view);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Required like the others, even though no field keeps it.
        id = 2131363655;
        AppCompatTextView originalPriceText = (AppCompatTextView) ViewBindings.a(id, view);
        if (originalPriceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363688;
        View divider = ViewBindings.a(id, view);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364029;
        AppCompatTextView priceText = (AppCompatTextView) ViewBindings.a(id, view);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364125;
        AppCompatTextView qtyText = (AppCompatTextView) ViewBindings.a(id, view);
        if (qtyText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364205;
        RecyclerView itemsList = (RecyclerView) ViewBindings.a(id, view);
        if (itemsList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364416;
        ImageView badgeImage = (ImageView) ViewBindings.a(id, view);
        if (badgeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131365556;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.a(id, view);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131366054;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.a(id, view);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131366093;
        ImageView itemImage = (ImageView) ViewBindings.a(id, view);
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
