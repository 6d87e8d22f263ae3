package com.zenmetix.android.controller.shop;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * Binds each view id in the fragment layout to its field and wires clicks on the image, brand row,
 * rating preview and location container. Every view is required: a missing id throws
 * IllegalStateException during onCreateView.
 */
public class ShopProductDetailLocationFrag$$ViewInjector {
  public static void inject(final Finder finder, final com.zenmetix.android.controller.shop.ShopProductDetailLocationFrag target, Object source) {
    View view;
    view = finder.findById(source, R.id.productImageView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.productImageView
          + "' for field 'productImageView' and method 'expandImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productImageView = (com.android.volley.toolbox.NetworkImageView) view;
    // A tap on the product image opens the enlarged image fragment through expandImage.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(android.view.View p0) {
          target.expandImage();
        }
      });
    view = finder.findById(source, R.id.productNameTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.productNameTextView
          + "' for field 'productNameTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productNameTextView = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, R.id.brandLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.brandLayout
          + "' for field 'brandLayout' and method 'searchByBrandName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.brandLayout = (android.widget.RelativeLayout) view;
    // The brand row starts a product search by brand name. It is only reachable while the row is
    // visible, which requires a non-empty brand.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(android.view.View p0) {
          target.searchByBrandName();
        }
      });
    view = finder.findById(source, R.id.productManufacturerTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.productManufacturerTextView
          + "' for field 'productManufacturerTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productManufacturerTextView = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, R.id.productRatingsPreviewLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.productRatingsPreviewLayout
          + "' for field 'productRatingsPreviewLayout' and method 'jumpToProductReviews' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productRatingsPreviewLayout = (android.widget.LinearLayout) view;
    // This listener may be replaced by the one the fragment sets when reviews are enabled. Both
    // open the review list.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(android.view.View p0) {
          target.jumpToProductReviews();
        }
      });
    view = finder.findById(source, R.id.productRatingBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.productRatingBar
          + "' for field 'productRatingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productRatingBar = (android.widget.RatingBar) view;
    view = finder.findById(source, R.id.productReviewsTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.productReviewsTextView
          + "' for field 'productReviewsTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productReviewsTextView = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, R.id.productNotRatedTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.productNotRatedTextView
          + "' for field 'productNotRatedTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productNotRatedTextView = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, R.id.productLocationContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.productLocationContainer
          + "' for field 'productLocationContainer' and method 'openStoreMap' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productLocationContainer = (android.widget.LinearLayout) view;
    // The whole location container, including any shown aisle or bay numbers, opens the
    // interactive store map and records an analytics event.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(android.view.View p0) {
          target.openStoreMap();
        }
      });
    view = finder.findById(source, R.id.aisleBayContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.aisleBayContainer
          + "' for field 'aisleBayContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aisleBayContainer = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.aisleContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.aisleContainer
          + "' for field 'aisleContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aisleContainer = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.aisleBayDivider);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.aisleBayDivider
          + "' for field 'aisleBayDivider' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The divider is kept as a plain View because only its visibility is changed.
    target.aisleBayDivider = view;
    view = finder.findById(source, R.id.bayContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.bayContainer
          + "' for field 'bayContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bayContainer = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.mapContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.mapContainer
          + "' for field 'mapContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mapContainer = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.aisleTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.aisleTextView
          + "' for field 'aisleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.aisleTextView = (com.zenmetix.android.view.StyledTextView) view;
    view = finder.findById(source, R.id.bayTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.bayTextView
          + "' for field 'bayTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bayTextView = (com.zenmetix.android.view.StyledTextView) view;
  }

  /**
   * Sets every bound field back to null. After this call the fragment's setters must not run until
   * inject is called again, or they will hit null views.
   */
  public static void reset(com.zenmetix.android.controller.shop.ShopProductDetailLocationFrag target) {
    target.productImageView = null;
    target.productNameTextView = null;
    target.brandLayout = null;
    target.productManufacturerTextView = null;
    target.productRatingsPreviewLayout = null;
    target.productRatingBar = null;
    target.productReviewsTextView = null;
    target.productNotRatedTextView = null;
    target.productLocationContainer = null;
    target.aisleBayContainer = null;
    target.aisleContainer = null;
    target.aisleBayDivider = null;
    target.bayContainer = null;
    target.mapContainer = null;
    target.aisleTextView = null;
    target.bayTextView = null;
  }
}
