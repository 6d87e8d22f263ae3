package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.view.LocationButton;
import com.zenmetix.android.view.StyledTextView;

/**
 * Binds ProductHolder fields to views by resource id, one at a time in field order, and fails at
 * the first required view that is missing.
 */
public class ProductHolder$$ViewInjector {

    /**
     * Each lookup throws IllegalStateException naming the id and field when the view is absent, so
     * a layout lacking any one of these views fails at bind time rather than later with a
     * NullPointerException in setProduct.
     */
    public static void inject(Finder finder, final ProductHolder holder, Object source) {
        View imageView = finder.findById(source, 2131231585);
        if (imageView == null) {
            throw new IllegalStateException("Required view with id '2131231585' for field 'productImageView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The casts assume the view with each id has the declared widget type; a different type
        // throws ClassCastException.
        holder.productImageView = (NetworkImageView) imageView;
        View nameView = finder.findById(source, 2131231614);
        if (nameView == null) {
            throw new IllegalStateException("Required view with id '2131231614' for field 'productNameTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.productNameTv = (StyledTextView) nameView;
        View clearanceView = finder.findById(source, 2131231692);
        if (clearanceView == null) {
            throw new IllegalStateException("Required view with id '2131231692' for field 'clearanceTV' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.clearanceTV = (StyledTextView) clearanceView;
        View newLowerPriceView = finder.findById(source, 2131231693);
        if (newLowerPriceView == null) {
            throw new IllegalStateException("Required view with id '2131231693' for field 'newLowerPriceTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.newLowerPriceTv = (StyledTextView) newLowerPriceView;
        View ratingBarView = finder.findById(source, 2131231620);
        if (ratingBarView == null) {
            throw new IllegalStateException("Required view with id '2131231620' for field 'productRatingBar' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.productRatingBar = (RatingBar) ratingBarView;
        View reviewsView = finder.findById(source, 2131231621);
        if (reviewsView == null) {
            throw new IllegalStateException("Required view with id '2131231621' for field 'productReviewsTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.productReviewsTv = (StyledTextView) reviewsView;
        View notRatedView = finder.findById(source, 2131231622);
        if (notRatedView == null) {
            throw new IllegalStateException("Required view with id '2131231622' for field 'productNotRatedTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.productNotRatedTv = (StyledTextView) notRatedView;
        View priceView = finder.findById(source, 2131231594);
        if (priceView == null) {
            throw new IllegalStateException("Required view with id '2131231594' for field 'productPriceTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.productPriceTv = (StyledTextView) priceView;
        View questionMarkView = finder.findById(source, 2131231695);
        if (questionMarkView == null) {
            throw new IllegalStateException("Required view with id '2131231695' for field 'questionMarkIcon' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.questionMarkIcon = (ImageView) questionMarkView;
        View priceInCartView = finder.findById(source, 2131231596);
        if (priceInCartView == null) {
            throw new IllegalStateException("Required view with id '2131231596' for field 'viewPriceInCartTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.viewPriceInCartTv = (StyledTextView) priceInCartView;
        View wasPriceView = finder.findById(source, 2131231694);
        if (wasPriceView == null) {
            throw new IllegalStateException("Required view with id '2131231694' for field 'wasPriceTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.wasPriceTv = (StyledTextView) wasPriceView;
        View thruDateView = finder.findById(source, 2131231696);
        if (thruDateView == null) {
            throw new IllegalStateException("Required view with id '2131231696' for field 'thruDateTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.thruDateTv = (StyledTextView) thruDateView;
        View locationView = finder.findById(source, 2131231618);
        if (locationView == null) {
            throw new IllegalStateException("Required view with id '2131231618' for field 'productLocationContainer' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.productLocationContainer = (LocationButton) locationView;
    }

    /**
     * Drops every view reference so the holder no longer keeps the view tree alive; setProduct
     * must not be called after this.
     */
    public static void reset(ProductHolder holder) {
        holder.productImageView = null;
        holder.productNameTv = null;
        holder.clearanceTV = null;
        holder.newLowerPriceTv = null;
        holder.productRatingBar = null;
        holder.productReviewsTv = null;
        holder.productNotRatedTv = null;
        holder.productPriceTv = null;
        holder.questionMarkIcon = null;
        holder.viewPriceInCartTv = null;
        holder.wasPriceTv = null;
        holder.thruDateTv = null;
        holder.productLocationContainer = null;
    }
}
