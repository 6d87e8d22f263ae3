/*
 * Binds one MLHomeProfileFrag.Holder with the name, item count, square feet and arrow views and
 * the row layout found in source; reset nulls the five fields. No listeners are set here. Every
 * view is required, and the first missing id throws IllegalStateException with earlier fields
 * already set.
 */
package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zenmetix.android.view.StyledTextView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * The ButterKnife injector of MLHomeProfileFrag.Holder's @InjectView fields and @OnClick methods (looked up
 * by name at run time).
 */
public class MLHomeProfileFrag$Holder$$ViewInjector {
  /**
   * Each call binds one source to one holder, so every holder points at its own views.
   */
  public static void inject(Finder finder, final MLHomeProfileFrag.Holder target, Object source) {
    View view;
    view = finder.findById(source, R.id.ml_space_name_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_space_name_layout + "' for field 'spaceName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // spaceName is bound from R.id.ml_space_name_layout but cast to StyledTextView; another widget
    // type under that id throws ClassCastException.
    target.spaceName = (StyledTextView) view;
    view = finder.findById(source, R.id.ml_item_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_item_count + "' for field 'itemNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.itemNumber = (StyledTextView) view;
    view = finder.findById(source, R.id.ml_square_feet);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_square_feet + "' for field 'squareFeet' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.squareFeet = (StyledTextView) view;
    view = finder.findById(source, R.id.arrow_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.arrow_image + "' for field 'spaceNameArrowBlue' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spaceNameArrowBlue = (ImageView) view;
    view = finder.findById(source, R.id.ml_item_listrow);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_item_listrow + "' for field 'horizontalLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // horizontalLayout is cast to RelativeLayout, whatever its name suggests.
    target.horizontalLayout = (RelativeLayout) view;
  }

  /**
   * After reset the holder keeps no views; inject must run again before its fields are read.
   */
  public static void reset(MLHomeProfileFrag.Holder target) {
    target.spaceName = null;
    target.itemNumber = null;
    target.squareFeet = null;
    target.spaceNameArrowBlue = null;
    target.horizontalLayout = null;
  }
}
