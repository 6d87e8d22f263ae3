package com.zenmetix.android.controller.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ListDialog$ChildViewHolder$$ViewInjector {
  public static void inject(Finder finder, ListDialog.ChildViewHolder target, Object source) {
    View view;
    // Every child view is required; an item layout without all four views makes inject throw
    // before the holder is used.
    view = finder.findById(source, 2131230904);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230904' for field 'label' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.label = (TextView) view;
    view = finder.findById(source, 2131230905);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230905' for field 'detail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.detail = (TextView) view;
    view = finder.findById(source, 2131230906);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230906' for field 'indicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.indicator = (ImageView) view;
    // The rating bar is required even for non-rating sections, where the adapter just hides it.
    view = finder.findById(source, 2131230903);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230903' for field 'ratingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingBar = (RatingBar) view;
  }

  public static void reset(ListDialog.ChildViewHolder target) {
    target.label = null;
    target.detail = null;
    target.indicator = null;
    target.ratingBar = null;
  }
}
