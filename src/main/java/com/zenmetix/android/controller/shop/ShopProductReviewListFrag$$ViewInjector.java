package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShopProductReviewListFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ShopProductReviewListFrag target, Object source) {
    // Each required view must exist in the inflated layout, or injection fails at once with an
    // IllegalStateException.
    View ratingBarView = finder.findById(source, 2131231660);
    if (ratingBarView == null) {
      throw new IllegalStateException("Required view with id '2131231660' for field 'mReviewRatingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mReviewRatingBar = ((RatingBar)ratingBarView);
    View reviewsNumberView = finder.findById(source, 2131231661);
    if (reviewsNumberView == null) {
      throw new IllegalStateException("Required view with id '2131231661' for field 'mReviewsNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mReviewsNumber = ((TextView)reviewsNumberView);
    View recommendationsView = finder.findById(source, 2131231662);
    if (recommendationsView == null) {
      throw new IllegalStateException("Required view with id '2131231662' for field 'mRecommendations' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRecommendations = ((TextView)recommendationsView);
    View sortView = finder.findById(source, 2131231663);
    if (sortView == null) {
      throw new IllegalStateException("Required view with id '2131231663' for field 'reviewsSort' and method 'onRatingsSort' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.reviewsSort = ((Button)sortView);
    // Wires the sort button click so that the sort dialog opens.
    // Routes clicks on the sort button to onRatingsSort.
    sortView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        target.onRatingsSort(view);
      }
    });
  }

  /**
   * Clears the view references so the fragment holds no stale views once its view is gone.
   */
  public static void reset(ShopProductReviewListFrag target) {
    target.mReviewRatingBar = null;
    target.mReviewsNumber = null;
    target.mRecommendations = null;
    target.reviewsSort = null;
  }
}
