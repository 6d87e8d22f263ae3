package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShopProductReviewListFrag$ReviewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ShopProductReviewListFrag.ReviewHolder holder, Object source)
  {
    // Binds the review row views; a row layout that lacks any of them throws.
    View titleView = finder.findById(source, 2131231666);
    if (titleView == null) {
      throw new IllegalStateException("Required view with id '2131231666' for field 'reviewTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    holder.reviewTitle = ((TextView)titleView);
    View reviewerInfoView = finder.findById(source, 2131231667);
    if (reviewerInfoView == null) {
      throw new IllegalStateException("Required view with id '2131231667' for field 'reviewerInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    holder.reviewerInfo = ((TextView)reviewerInfoView);
    View reviewTextView = finder.findById(source, 2131231668);
    if (reviewTextView == null) {
      throw new IllegalStateException("Required view with id '2131231668' for field 'reviewText' was not found. If this view is optional add '@Optional' annotation.");
    }
    holder.reviewText = ((TextView)reviewTextView);
    View helpfulQuantityView = finder.findById(source, 2131231670);
    if (helpfulQuantityView == null) {
      throw new IllegalStateException("Required view with id '2131231670' for field 'helpfulQuantity' was not found. If this view is optional add '@Optional' annotation.");
    }
    holder.helpfulQuantity = ((TextView)helpfulQuantityView);
    // Reuses the same id as the header rating bar, but looks it up within the row.
    View ratingBarView = finder.findById(source, 2131231660);
    if (ratingBarView == null) {
      throw new IllegalStateException("Required view with id '2131231660' for field 'ratingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    holder.ratingBar = ((RatingBar)ratingBarView);
  }
  
  /**
   * Drops the holder's view references.
   */
  public static void reset(ShopProductReviewListFrag.ReviewHolder holder)
  {
    holder.reviewTitle = null;
    holder.reviewerInfo = null;
    holder.reviewText = null;
    holder.helpfulQuantity = null;
    holder.ratingBar = null;
  }
}
